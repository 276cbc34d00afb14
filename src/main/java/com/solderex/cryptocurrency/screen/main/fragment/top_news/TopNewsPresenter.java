/*
 * Presenter contract for the news list's view, lifecycle and refresh.
 */
package com.solderex.cryptocurrency.screen.main.fragment.top_news;

public interface TopNewsPresenter {

    void onViewCreated();

    void onViewDestroyed();

    void onResume();

    void onPause();

    void onRefresh();
}
