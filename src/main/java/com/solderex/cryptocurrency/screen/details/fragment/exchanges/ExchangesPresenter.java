/*
 * Lifecycle hooks and a manual reload for the exchanges tab.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges;

public interface ExchangesPresenter {

    void onCreate();

    void onResume();

    void onPause();

    void onRefresh();
}
