/*
 * Fits the shared overview-page presenter to the volumes page. The constructor gives the base
 * class the top-by-volume endpoint, the sort dialog's tag and the page's two sort types. The
 * overrides pass each base hook straight to VolumesView or wrap a coin in a VolumeItem. The
 * VolumesPresenter calls not overridden here, such as onResume, onRefresh and the sort and symbol
 * taps, are inherited from the base class.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes;

import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.OverviewPagePresenter;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.item.VolumeItem;
import com.solderex.cryptocurrency.util.list.ListItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The coins with the largest 24h volumes in the target currency, largest first unless the other
 * order is chosen.
 */
public class VolumesPresenterImpl extends OverviewPagePresenter implements VolumesPresenter {

    private final VolumesView view;

    public VolumesPresenterImpl(VolumesView view, EventBus eventBus, PresenterState state) {
        super(eventBus, state, CryptoCompareApi.TOP_BY_VOLUME, "DIALOG_SORT_VOLUMES_TAG",
                SortType.VOLUME_DESC, SortType.VOLUME_ASC);
        this.view = view;
    }

    @Override
    public void onViewCreated() {
        onCreateView();
    }

    @Override
    public PresenterState saveState() {
        // Returns the base class's state unchanged; this page keeps no state of its own, only the
        // view.
        return getState();
    }

    @Override
    protected void showItems(List<ListItem> items) {
        view.showVolumes(items);
    }

    @Override
    protected void updateItems(List<ListItem> items) {
        view.updateVolumes(items);
    }

    @Override
    protected void showProgress() {
        view.showRefreshing();
    }

    @Override
    protected void hideProgress() {
        view.hideRefreshing();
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
        // Each coin becomes a VolumeItem, whose VOLUME type the adapters use as the row's view
        // type.
        return new VolumeItem(coin);
    }
}
