package com.solderex.cryptocurrency.dialog.search_currency.event;

import com.solderex.cryptocurrency.model.currency.Currency;

/**
 * Posted when a currency is picked in the search dialog; the tag is the dialog's fragment tag, so
 * a screen with two pickers knows which side was chosen.
 */
public class SearchCurrencyEvent {

    private final Currency currency;
    private final String tag;

    public SearchCurrencyEvent(Currency currency, String tag) {
        this.currency = currency;
        this.tag = tag;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getTag() {
        return tag;
    }
}
