package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.dialog.sort.event.SortTypeSelectedEvent;
import com.solderex.cryptocurrency.event.RefreshEvent;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.CoinComparators;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.screen.main.fragment.overview.event.ToSymbolSearchEvent;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.HeaderItem;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.list.ListItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * What the three overview pages share: a header row with the target currency and the sort type,
 * then the page's top list of coins priced in that currency, in that order. The page on screen
 * loads when it is resumed, and takes the dialogs' picks and the refresh action while it is; the
 * choices live in the state the fragment saves.
 */
public abstract class OverviewPagePresenter {

    private static final String TAG = "OverviewPagePresenter";
    // The tag OverviewFragment.showToSymbolSearch gives the currency search
    private static final String DIALOG_TO_SYMBOL_TAG = "DIALOG_TO_SYMBOL_TAG";
    private static final String DEFAULT_TO_SYMBOL = "USD";
    private static final int LIMIT = 50;

    private final EventBus eventBus;
    private final String measure;
    private final String sortDialogTag;
    private final SortType[] sortTypes;
    private final OverviewPageState state;

    private List<Coin> coins = new ArrayList<>();
    private Disposable disposable;

    /**
     * measure names the top list (CryptoCompareApi.TOP_BY_VOLUME or TOP_BY_MARKET_CAP); the first
     * sort type is the page's default.
     */
    protected OverviewPagePresenter(EventBus eventBus, PresenterState state, String measure,
                                    String sortDialogTag, SortType... sortTypes) {
        this.eventBus = eventBus;
        this.measure = measure;
        this.sortDialogTag = sortDialogTag;
        this.sortTypes = sortTypes;
        this.state = state instanceof OverviewPageState
                ? (OverviewPageState) state
                : new OverviewPageState(DEFAULT_TO_SYMBOL, sortTypes[0]);
    }

    // The page's view calls, under the names each page gives them

    protected abstract void showItems(List<ListItem> items);

    protected abstract void updateItems(List<ListItem> items);

    protected abstract void showProgress();

    protected abstract void hideProgress();

    protected abstract void showEmptyView();

    protected abstract void hideEmptyView();

    protected abstract void showSortDialog(SortType[] sortTypes, SortType sortType, String tag);

    protected abstract ListItem createItem(Coin coin);

    public void onCreateView() {
        showItems(buildItems());
    }

    public void onResume() {
        eventBus.register(this);
        load();
    }

    public void onPause() {
        eventBus.unregister(this);
        dispose();
    }

    public void onDestroy() {
        dispose();
    }

    public void onRefresh() {
        load();
    }

    public void onSortClick() {
        showSortDialog(sortTypes, state.getSortType(), sortDialogTag);
    }

    public void onToSymbolClick() {
        eventBus.post(new ToSymbolSearchEvent());
    }

    public PresenterState getState() {
        return state;
    }

    @Subscribe
    public void onEvent(SortTypeSelectedEvent event) {
        if (sortDialogTag.equals(event.getTag())) {
            state.setSortType(event.getSortType());
            updateItems(buildItems());
        }
    }

    @Subscribe
    public void onEvent(SearchCurrencyEvent event) {
        if (DIALOG_TO_SYMBOL_TAG.equals(event.getTag())) {
            load(event.getCurrency().getSymbol());
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        load();
    }

    private void load() {
        load(state.getToSymbol());
    }

    /**
     * The target currency becomes the page's once its coins arrive; when they cannot be fetched, the
     * page keeps the currency and the coins it showed.
     */
    private void load(String toSymbol) {
        dispose();
        showProgress();
        disposable = Preferences.getRatesRepository().getTopCoins(toSymbol, measure, LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    state.setToSymbol(toSymbol);
                    coins = result;
                    hideProgress();
                    updateItems(buildItems());
                }, throwable -> {
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                    hideProgress();
                });
    }

    /**
     * The header and the coins in the page's order; the empty view shows while there are no coins.
     */
    private List<ListItem> buildItems() {
        List<Coin> sorted = new ArrayList<>(coins);
        Collections.sort(sorted, CoinComparators.getComparator(state.getSortType()));

        List<ListItem> items = new ArrayList<>();
        items.add(new HeaderItem(state.getToSymbol(), state.getSortType()));
        for (Coin coin : sorted) {
            items.add(createItem(coin));
        }
        if (sorted.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        return items;
    }

    private void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
