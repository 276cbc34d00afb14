package com.solderex.cryptocurrency.dialog.search_currency;

/**
 * What the currency search lists: coins only, or coins and fiat currencies. The dialog passes the
 * type as its ordinal, so the order of the constants must stay.
 */
public enum SearchCurrencyType {
    COIN,
    CURRENCY
}
