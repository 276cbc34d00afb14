/*
 * The top-coins page's screen as OverviewPagePresenter drives it: coins shown once, updated after
 * each load or sort change, a loading indicator, empty view and sort picker.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins;

import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.util.list.ListItem;

import java.util.List;

public interface TopCoinsView {

    void showCoins(List<ListItem> items);

    void updateCoins(List<ListItem> items);

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void hideEmptyView();

    void showSortDialog(SortType[] items, SortType value, String tag);
}
