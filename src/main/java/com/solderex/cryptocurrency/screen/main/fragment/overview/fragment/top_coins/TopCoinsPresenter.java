/*
 * What the top-coins page's fragment calls; OverviewPagePresenter implements all but saveState,
 * which hands back the page's state so the fragment can save it.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins;

import com.solderex.cryptocurrency.base.presenter.PresenterState;

public interface TopCoinsPresenter {

    void onCreateView();

    void onResume();

    void onPause();

    void onDestroy();

    void onRefresh();

    void onSortClick();

    void onToSymbolClick();

    PresenterState saveState();
}
