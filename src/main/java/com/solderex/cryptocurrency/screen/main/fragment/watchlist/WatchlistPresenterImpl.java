/*
 * Holds the watchlist rows and keeps them sorted by the current SortType. While resumed it listens
 * on the bus. A load reads the stored favourites and asks the rates repository for their coins on
 * the io scheduler, then rebuilds the rows on the main thread. showItems sorts the rows, sends the
 * view a copy and toggles the empty view; it runs after each load, removal and sort choice. Each
 * load first disposes the one before it, and so does onPause.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.dialog.add_favorite.event.FavoriteAddedEvent;
import com.solderex.cryptocurrency.dialog.sort.event.SortTypeSelectedEvent;
import com.solderex.cryptocurrency.event.RefreshEvent;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.CoinComparators;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the stored favourite pairs with their rates from the API, in the chosen sort order. NONE
 * keeps the order in which the pairs were added.
 */
public class WatchlistPresenterImpl implements WatchlistPresenter {

    private static final String TAG = "WatchlistPresenter";
    /**
     * The choices offered by the sort dialog, in this order.
     */
    private static final SortType[] SORT_TYPES = {
            SortType.NONE,
            SortType.PRICE_ASC, SortType.PRICE_DESC,
            SortType.CHANGE_ASC, SortType.CHANGE_DESC,
            SortType.VOLUME_ASC, SortType.VOLUME_DESC
    };

    private final WatchlistView view;
    private final EventBus eventBus;

    private SortType sortType = SortType.NONE;
    /**
     * Replaced by each successful load and sorted in place by showItems; the view only gets
     * copies.
     */
    private List<CoinItem> items = new ArrayList<>();
    private Disposable disposable;

    public WatchlistPresenterImpl(WatchlistView view, EventBus eventBus, PresenterState state) {
        this.view = view;
        this.eventBus = eventBus;
        // Any other state, including null, leaves the NONE default.
        if (state instanceof WatchlistPresenterState) {
            sortType = ((WatchlistPresenterState) state).getSortType();
        }
    }

    @Override
    public void initialize() {
        view.showWatchlist(new ArrayList<>(items));
    }

    @Override
    public void onResume() {
        eventBus.register(this);
        // A silent load: only refresh and a RefreshEvent show the progress indicator.
        load(false);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        // Disposing drops a load whose answer would arrive while the screen is paused.
        dispose();
    }

    @Override
    public void refresh() {
        load(true);
    }

    @Override
    public void showSortDialog() {
        view.showSortDialog(SORT_TYPES, sortType);
    }

    @Override
    public void removeCoin(int position, CoinItem coinItem) {
        // Called directly, not on the io scheduler; the row then leaves memory and the list
        // redraws without a reload.
        Preferences.getDatabase().getFavoriteRepository().remove(coinItem.getCoin().getFavorite());
        items.remove(coinItem);
        showItems();
    }

    @Override
    public PresenterState getState() {
        return new WatchlistPresenterState(sortType);
    }

    @Subscribe
    public void onEvent(SortTypeSelectedEvent event) {
        // A new choice only re-sorts the held rows; nothing is fetched.
        sortType = event.getSortType();
        showItems();
    }

    @Subscribe
    public void onEvent(FavoriteAddedEvent event) {
        load(false);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        load(true);
    }

    private void load(boolean showProgress) {
        // Cancels a load still running, so an earlier, slower answer cannot overwrite this one.
        dispose();
        if (showProgress) {
            view.showProgress();
        }
        // When the rates cannot be fetched, the list keeps what it showed
        disposable = Single.fromCallable(() -> Preferences.getDatabase().getFavoriteRepository().getAll())
                .flatMap(favorites -> Preferences.getRatesRepository().getFavoriteCoins(favorites))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coins -> {
                    items = new ArrayList<>();
                    for (Coin coin : coins) {
                        items.add(new CoinItem(coin));
                    }
                    showItems();
                    if (showProgress) {
                        view.hideProgress();
                    }
                }, throwable -> {
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                    if (showProgress) {
                        view.hideProgress();
                    }
                });
    }

    private void showItems() {
        // NONE compares favourite ids in ascending order; ids 7, 2, 5 show as 2, 5, 7.
        Comparator<Coin> comparator = sortType == SortType.NONE
                ? (coin, t1) -> Long.compare(coin.getFavorite().getId(), t1.getFavorite().getId())
                : CoinComparators.getComparator(sortType);
        // Collections.sort is stable, so rows the comparator ties keep their previous relative
        // order.
        Collections.sort(items, (item, t1) -> comparator.compare(item.getCoin(), t1.getCoin()));
        // A copy, so later sorts and removals here leave the view's list untouched.
        view.updateCoins(new ArrayList<>(items));
        if (items.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    private void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
