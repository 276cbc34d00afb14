package com.solderex.cryptocurrency.screen.main.fragment.converter;

import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.event.RefreshEvent;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Converts an amount of one currency into another with the pair's rate from the API. The pair is
 * kept in Preferences, so the converter opens with the last choice.
 */
public class ConverterPresenterImpl implements ConverterPresenter {

    private static final String LOG_TAG = "ConverterPresenter";
    private static final String START_VALUE = "1";

    private final ConverterView view;
    private final EventBus eventBus;

    private Currency fromCurrency;
    private Currency toCurrency;
    // The price of one fromCurrency in toCurrency; null until it is loaded.
    private Double rate;
    private Disposable rateSubscription;

    public ConverterPresenterImpl(ConverterView view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    // ConverterPresenter void

    @Override
    public void start() {
        Preferences preferences = Preferences.getInstance();
        fromCurrency = findCurrency(preferences.getConverterFromSymbol());
        toCurrency = findCurrency(preferences.getConverterToSymbol());
        view.showCurrencies(fromCurrency, toCurrency);
        view.showFromValue(START_VALUE);
    }

    @Override
    public void subscribe() {
        eventBus.register(this);
        loadRate();
    }

    @Override
    public void unsubscribe() {
        eventBus.unregister(this);
        dispose();
    }

    @Override
    public void switchCurrencies() {
        Currency currency = fromCurrency;
        fromCurrency = toCurrency;
        toCurrency = currency;
        onPairChanged();
    }

    @Override
    public void onFromValueChanged(String value) {
        if (rate == null) return;
        Double amount = parse(value);
        view.showToValue(amount == null ? "" : format(amount * rate));
    }

    @Override
    public void onToValueChanged(String value) {
        if (rate == null) return;
        Double amount = parse(value);
        view.showFromValue(amount == null ? "" : format(amount / rate));
    }

    // Event void

    /**
     * A currency picked in the search replaces the side whose click opened it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchCurrencyEvent event) {
        switch (event.getTag()) {
            case "TAG_SEARCH_FROM_CURRENCY":
                fromCurrency = event.getCurrency();
                break;
            case "TAG_SEARCH_TO_CURRENCY":
                toCurrency = event.getCurrency();
                break;
            default:
                return;
        }
        onPairChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        loadRate();
    }

    // Private void

    private void onPairChanged() {
        Preferences.getInstance().setConverterSymbols(fromCurrency.getSymbol(), toCurrency.getSymbol());
        view.showFromCurrency(fromCurrency);
        view.showToCurrency(toCurrency);
        loadRate();
    }

    /**
     * While the rate loads, the fields hide behind the progress bars; the from amount is then
     * converted again with the new rate.
     */
    private void loadRate() {
        dispose();
        rate = null;
        view.showLoading();
        rateSubscription = Preferences.getRatesRepository().getRate(fromCurrency.getSymbol(), toCurrency.getSymbol(), Exchange.CCC_AGG)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    rate = loaded.getPrice();
                    view.showSingleSymbols(
                            "1 " + fromCurrency.getSymbol() + " = " + PriceFormatter.format(rate, toCurrency.getSymbol(), false),
                            "1 " + toCurrency.getSymbol() + " = " + PriceFormatter.format(1 / rate, fromCurrency.getSymbol(), false));
                    view.showContent();
                    onFromValueChanged(view.getFromValue());
                }, throwable -> {
                    AppLogger.getInstance().log(LOG_TAG, throwable.getMessage(), throwable);
                    view.showContent();
                });
    }

    private void dispose() {
        if (rateSubscription != null) {
            rateSubscription.dispose();
        }
    }

    /**
     * A coin that is not stored yet (the coin list loads in the background at first start) stands
     * as a coin with only its symbol.
     */
    private Currency findCurrency(String symbol) {
        Currency currency = Preferences.getDatabase().getCurrencyRepository().findBySymbol(symbol);
        if (currency != null) return currency;
        Coin coin = new Coin();
        coin.setSymbol(symbol);
        return coin;
    }

    /**
     * The field's text as a number: null for an empty field, and "0." reads as 0.
     */
    private static Double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(double value) {
        return PriceFormatter.format(value, false, false);
    }
}
