package com.solderex.cryptocurrency.screen.main.fragment.overview;

import com.solderex.cryptocurrency.model.currency.Coin;

/**
 * The overview tab as its presenter sees it: the pager, the coin search and the target-currency
 * search that the pages ask for.
 */
public interface OverviewView {

    void showContent();

    void showSearch();

    void showToSymbolSearch();

    void openCoinDetails(Coin coin);
}
