package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.dialog.add_favorite.event.FavoriteAddedEvent;
import com.solderex.cryptocurrency.dialog.sort.event.SortTypeSelectedEvent;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.Rate;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private static final String EXCHANGE = "CCCAGG";
    private static final SortType[] SORT_TYPES = {
            SortType.NONE,
            SortType.PRICE_ASC, SortType.PRICE_DESC,
            SortType.CHANGE_ASC, SortType.CHANGE_DESC,
            SortType.VOLUME_ASC, SortType.VOLUME_DESC
    };

    private final WatchlistView view;
    private final EventBus eventBus;

    private SortType sortType = SortType.NONE;
    private List<CoinItem> items = new ArrayList<>();
    private Disposable disposable;

    public WatchlistPresenterImpl(WatchlistView view, EventBus eventBus, PresenterState state) {
        this.view = view;
        this.eventBus = eventBus;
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
        load(false);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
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
        sortType = event.getSortType();
        showItems();
    }

    @Subscribe
    public void onEvent(FavoriteAddedEvent event) {
        load(false);
    }

    private void load(boolean showProgress) {
        dispose();
        if (showProgress) {
            view.showProgress();
        }
        // A pair whose rate cannot be fetched keeps the rate it had, or shows an empty one
        Map<String, Rate> lastRates = new HashMap<>();
        for (CoinItem item : items) {
            Rate rate = item.getCoin().getRate();
            lastRates.put(rate.getFromSymbol() + "/" + rate.getToSymbol(), rate);
        }
        disposable = Single.fromCallable(() -> Preferences.getDatabase().getFavoriteRepository().getAll())
                .flatMap(favorites -> fetchRates(favorites)
                        .map(rates -> {
                            for (Rate rate : rates) {
                                lastRates.put(rate.getFromSymbol() + "/" + rate.getToSymbol(), rate);
                            }
                            return toItems(favorites, lastRates);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    items = loaded;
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

    private Single<List<Rate>> fetchRates(List<Favorite> favorites) {
        if (favorites.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        List<Pair> pairs = new ArrayList<>();
        for (Favorite favorite : favorites) {
            pairs.add(new Pair(favorite.getFromSymbol(), favorite.getToSymbol()));
        }
        return Preferences.getRatesRepository().getRates(pairs, EXCHANGE)
                .onErrorReturn(throwable -> {
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                    return new ArrayList<>();
                });
    }

    private List<CoinItem> toItems(List<Favorite> favorites, Map<String, Rate> rates) {
        List<CoinItem> result = new ArrayList<>();
        for (Favorite favorite : favorites) {
            Coin coin = Preferences.getDatabase().getCoinRepository().findBySymbol(favorite.getFromSymbol());
            if (coin == null) {
                coin = new Coin();
                coin.setSymbol(favorite.getFromSymbol());
            }
            Rate rate = rates.get(favorite.getFromSymbol() + "/" + favorite.getToSymbol());
            coin.setRate(rate != null ? rate : new Rate(favorite.getFromSymbol(), favorite.getToSymbol()));
            coin.setFavorite(favorite);
            result.add(new CoinItem(coin));
        }
        return result;
    }

    private void showItems() {
        Comparator<Coin> comparator = sortType == SortType.NONE
                ? (coin, t1) -> Long.compare(coin.getFavorite().getId(), t1.getFavorite().getId())
                : CoinComparators.getComparator(sortType);
        Collections.sort(items, (item, t1) -> comparator.compare(item.getCoin(), t1.getCoin()));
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
