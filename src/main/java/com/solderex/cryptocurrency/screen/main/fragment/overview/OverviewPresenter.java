/*
 * The overview tab's lifecycle hooks plus its search action; bus listening spans onResume to
 * onPause.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview;

public interface OverviewPresenter {

    void onCreateView();

    void onResume();

    void onPause();

    void onDestroy();

    void onSearchClick();
}
