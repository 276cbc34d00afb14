/*
 * The main screen's calls: setup, recreate, refresh of the tabs, subscriptions and ads.
 */
package com.solderex.cryptocurrency.screen.main;

public interface MainPresenter {

    void start();

    void restart();

    void refresh();

    void subscribe();

    void unsubscribe();

    void updateAds();
}
