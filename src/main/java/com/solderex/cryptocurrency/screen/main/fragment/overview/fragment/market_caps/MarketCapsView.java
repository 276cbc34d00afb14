/*
 * The market-caps page's screen as OverviewPagePresenter drives it: the list shown once, then
 * updated after each load or sort change, refresh and empty indicators, and the sort picker.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps;

import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.util.list.ListItem;

import java.util.List;

public interface MarketCapsView {

    void showMarketCaps(List<ListItem> items);

    void updateItems(List<ListItem> items);

    void startRefreshing();

    void stopRefreshing();

    void showEmptyView();

    void hideEmptyView();

    void showSortDialog(SortType[] items, SortType selected, String tag);
}
