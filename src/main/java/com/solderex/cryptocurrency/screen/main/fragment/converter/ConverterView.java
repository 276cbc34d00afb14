package com.solderex.cryptocurrency.screen.main.fragment.converter;

import com.solderex.cryptocurrency.model.currency.Currency;

/**
 * The converter screen as its presenter sees it: two currencies, each with an amount field and
 * the price of one unit in the other currency.
 */
public interface ConverterView {

    /**
     * Binds both currencies and attaches the fields' text watchers, so it is called once per
     * view.
     */
    void showCurrencies(Currency currencyFrom, Currency currencyTo);

    void showFromCurrency(Currency currency);

    void showToCurrency(Currency currency);

    void showFromValue(String value);

    void showToValue(String value);

    /**
     * The price of one unit of each side in the other, e.g. "1 BTC = $43,000.00".
     */
    void showSingleSymbols(String fromSymbol, String toSymbol);

    String getFromValue();

    void showLoading();

    void showContent();
}
