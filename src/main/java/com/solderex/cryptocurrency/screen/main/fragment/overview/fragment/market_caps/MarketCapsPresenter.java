/*
 * What the market-caps page's fragment calls; OverviewPagePresenter supplies every method, and
 * getState returns the choices the fragment saves.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps;

import com.solderex.cryptocurrency.base.presenter.PresenterState;

public interface MarketCapsPresenter {

    void onCreateView();

    void onResume();

    void onPause();

    void onRefresh();

    void onSortClick();

    void onToSymbolClick();

    PresenterState getState();
}
