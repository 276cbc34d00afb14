/*
 * Presenter contract for the watchlist: first display, lifecycle, a forced refresh, the sort
 * dialog, removing a favourite row, and the state to save.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;

public interface WatchlistPresenter {

    void initialize();

    void onResume();

    void onPause();

    void refresh();

    void showSortDialog();

    void removeCoin(int position, CoinItem coinItem);

    PresenterState getState();
}
