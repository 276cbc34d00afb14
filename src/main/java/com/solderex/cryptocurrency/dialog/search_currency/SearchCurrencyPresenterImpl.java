/*
 * onCreate asks the view to set up for the type and show a spinner. It then reads the repositories
 * on the io scheduler into three lists the presenter owns, and hands them to the view in one call
 * once loading ends. Completion is delivered on the io thread, since no other scheduler is set. A
 * tap posts the picked currency with the dialog's tag. onDestroy disposes the load, so its
 * callbacks no longer run after teardown.
 */
package com.solderex.cryptocurrency.dialog.search_currency;

import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.dialog.search_currency.item.SearchCurrencyItem;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.model.currency.Fiat;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.list.ListItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the stored coins (and, for CURRENCY, the fiat currencies) for the search list, and posts
 * the picked one with the dialog's tag.
 */
public class SearchCurrencyPresenterImpl implements SearchCurrencyPresenter {

    private static final String TAG = "SearchCurrencyPresenter";
    // The top sections list the first coins in the coin list's sort order and the first fiats
    private static final int TOP_COINS_COUNT = 10;
    private static final int TOP_CURRENCIES_COUNT = 5;

    private final SearchCurrencyView view;
    private final EventBus eventBus;
    private final SearchCurrencyType type;
    private final String tag;

    /**
     * These lists are only appended to and never cleared, so they hold a single load's results as
     * long as onCreate runs once.
     */
    private final List<Currency> allData = new ArrayList<>();
    private final List<Coin> popularCoins = new ArrayList<>();
    private final List<Fiat> popularCurrencies = new ArrayList<>();
    private Disposable disposable;

    public SearchCurrencyPresenterImpl(SearchCurrencyView view, EventBus eventBus, SearchCurrencyType type, String tag) {
        this.view = view;
        this.eventBus = eventBus;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public void onCreate() {
        view.initSearch(type);
        view.showLoading();
        disposable = Completable.fromAction(this::loadCurrencies)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    view.hideLoading();
                    view.showSearchResults(type, allData, popularCoins, popularCurrencies);
                }, throwable -> {
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                    view.hideLoading();
                });
    }

    private void loadCurrencies() {
        List<Coin> coins = Preferences.getDatabase().getCoinRepository().getAll();
        List<Fiat> fiats = Preferences.getDatabase().getFiatRepository().getAll();
        // Math.min keeps subList in range for a short table. With 3 coins stored the section holds
        // all 3, with 500 it holds the first 10, and an empty table gives an empty section.
        popularCoins.addAll(coins.subList(0, Math.min(TOP_COINS_COUNT, coins.size())));
        popularCurrencies.addAll(fiats.subList(0, Math.min(TOP_CURRENCIES_COUNT, fiats.size())));
        allData.addAll(coins);
        // popularCurrencies is filled for both types. Only allData depends on the type: coins
        // first, then fiats for CURRENCY.
        if (type == SearchCurrencyType.CURRENCY) {
            allData.addAll(fiats);
        }
    }

    @Override
    public void onItemClick(ListItem item) {
        // Headers are not picks
        if (item instanceof SearchCurrencyItem) {
            eventBus.post(new SearchCurrencyEvent(((SearchCurrencyItem) item).getCurrency(), tag));
        }
    }

    @Override
    public void onDestroy() {
        // disposable is still null if onDestroy comes before onCreate.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
