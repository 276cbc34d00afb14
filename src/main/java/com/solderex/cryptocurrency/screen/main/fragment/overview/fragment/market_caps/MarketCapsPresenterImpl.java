/*
 * Adapts the shared overview page logic to the market-caps screen: OverviewPagePresenter fetches
 * the top coins by market cap, sorts them and builds the rows, and each hook here forwards to the
 * matching MarketCapsView call.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps;

import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.OverviewPagePresenter;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.util.list.ListItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The coins with the largest market caps, largest first unless the other order is chosen.
 */
public class MarketCapsPresenterImpl extends OverviewPagePresenter implements MarketCapsPresenter {

    private final MarketCapsView view;

    public MarketCapsPresenterImpl(MarketCapsView view, EventBus eventBus, PresenterState state) {
        // The page applies a SortTypeSelectedEvent only when its tag equals this one, so the tag
        // must differ from the other pages' tags; MARKET_CAP_DESC comes first and so becomes the
        // default for a fresh state.
        super(eventBus, state, CryptoCompareApi.TOP_BY_MARKET_CAP, "DIALOG_SORT_MARKET_CAPS_TAG",
                SortType.MARKET_CAP_DESC, SortType.MARKET_CAP_ASC);
        this.view = view;
    }

    @Override
    protected void showItems(List<ListItem> items) {
        view.showMarketCaps(items);
    }

    @Override
    protected void updateItems(List<ListItem> items) {
        view.updateItems(items);
    }

    @Override
    protected void showProgress() {
        view.startRefreshing();
    }

    @Override
    protected void hideProgress() {
        view.stopRefreshing();
    }

    @Override
    protected void showEmptyView() {
        view.showEmptyView();
    }

    @Override
    protected void hideEmptyView() {
        view.hideEmptyView();
    }

    @Override
    protected void showSortDialog(SortType[] sortTypes, SortType sortType, String tag) {
        view.showSortDialog(sortTypes, sortType, tag);
    }

    @Override
    protected ListItem createItem(Coin coin) {
        // Tagging rows MARKET_CAP rather than the default COIN is what sets them apart from
        // top-coins rows in the shared list.
        return new CoinItem(coin, ListItem.ItemType.MARKET_CAP);
    }
}
