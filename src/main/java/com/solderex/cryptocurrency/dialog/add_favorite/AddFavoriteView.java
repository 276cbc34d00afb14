/*
 * Callbacks from the add-favourite presenter: the initial pair, one side changed by search, and
 * the two refusals of Add.
 */
package com.solderex.cryptocurrency.dialog.add_favorite;

import com.solderex.cryptocurrency.model.currency.Currency;

public interface AddFavoriteView {

    void onCurrenciesSelected(Currency fromCurrency, Currency toCurrency);

    void onFromCurrencySelected(Currency currency);

    void onToCurrencySelected(Currency currency);

    void showAlreadyAddedMessage();

    void showCannotBeAddedMessage();
}
