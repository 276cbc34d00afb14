/*
 * Screen side of the watchlist: the first list and later updates, the empty view, the progress
 * indicator, and the sort dialog with the current choice.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;

import java.util.List;

public interface WatchlistView {

    void showWatchlist(List<CoinItem> favorites);

    void updateCoins(List<CoinItem> favorites);

    void showEmptyView();

    void hideEmptyView();

    void showProgress();

    void hideProgress();

    void showSortDialog(SortType[] types, SortType current);
}
