/*
 * What the search presenter drives: setup for the type, a loading indicator around the background
 * read, then one delivery of the full list with its popular coin and fiat sections.
 */
package com.solderex.cryptocurrency.dialog.search_currency;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.model.currency.Fiat;

import java.util.List;

public interface SearchCurrencyView {

    void initSearch(SearchCurrencyType type);

    void showSearchResults(SearchCurrencyType type, List<Currency> allData, List<Coin> popularCoins, List<Fiat> popularCurrencies);

    void showLoading();

    void hideLoading();
}
