/*
 * Declares what the add-alert screen offers its caller: showing the alert's parts (currencies,
 * threshold, exchange, last price), loading indicators for price and exchange, reading and setting
 * the price text, the exchange and threshold dialogs, the positive-price error, sending a
 * notification and leaving the screen.
 */
package com.solderex.cryptocurrency.screen.add_alert;

import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Currency;

import java.util.List;

public interface AddAlertView {

    void showAlert(Alert alert);

    void showFromCurrency(Currency currency);

    void showToCurrency(Currency currency);

    void showThreshold(Alert.Threshold threshold);

    void showLastPrice(Rate rate);

    void showExchange(Exchange exchange);

    void sendAlertNotification(Alert alert, Rate rate);

    void showLastPriceLoading();

    void hideLastPriceLoading();

    void showExchangeLoading();

    void hideExchangeLoading();

    void showPriceMustBePositiveError();

    String getPriceText();

    void setPriceText(String text);

    void showExchangeSearchDialog(List<Exchange> exchangeList);

    void goBack();

    void showThresholdDialog(Alert.Threshold threshold);
}
