/*
 * Lifecycle hooks and a manual reload for the coin's news.
 */
package com.solderex.cryptocurrency.screen.details.fragment.news;

public interface NewsPresenter {

    void onCreate();

    void onResume();

    void onPause();

    void refresh();
}
