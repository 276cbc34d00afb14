/*
 * Binds the shared overview page logic to the top-coins screen: OverviewPagePresenter fetches the
 * top coins by volume, sorts them and builds rows, and these overrides forward progress, empty
 * view, sort dialog and list updates to TopCoinsView.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins;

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
 * The most traded coins, with price and change, most popular first unless another order is chosen.
 */
public class TopCoinsPresenterImpl extends OverviewPagePresenter implements TopCoinsPresenter {

    private final TopCoinsView view;

    public TopCoinsPresenterImpl(TopCoinsView view, EventBus eventBus, PresenterState state) {
        // Five sort types are offered; POPULAR, listed first, is the default for a fresh state,
        // and the dialog tag is how this page recognises its own SortTypeSelectedEvent.
        super(eventBus, state, CryptoCompareApi.TOP_BY_VOLUME, "DIALOG_SORT_TOP_COINS_TAG",
                SortType.POPULAR,
                SortType.PRICE_ASC, SortType.PRICE_DESC,
                SortType.CHANGE_ASC, SortType.CHANGE_DESC);
        this.view = view;
    }

    @Override
    public PresenterState saveState() {
        // Returns the same state object the presenter keeps changing, not a snapshot, so the
        // fragment saves whatever choices hold at save time.
        return getState();
    }

    @Override
    protected void showItems(List<ListItem> items) {
        view.showCoins(items);
    }

    @Override
    protected void updateItems(List<ListItem> items) {
        view.updateCoins(items);
    }

    @Override
    protected void showProgress() {
        view.showLoading();
    }

    @Override
    protected void hideProgress() {
        view.hideLoading();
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
        // The one-argument CoinItem makes a COIN row.
        return new CoinItem(coin);
    }
}
