package com.solderex.cryptocurrency.screen.main.fragment.converter;

public interface ConverterPresenter {

    /**
     * Shows the last chosen pair (BTC to USD at first) with an amount of 1.
     */
    void start();

    /**
     * Listens for currency picks and loads the pair's rate.
     */
    void subscribe();

    void unsubscribe();

    void switchCurrencies();

    void onFromValueChanged(String value);

    void onToValueChanged(String value);
}
