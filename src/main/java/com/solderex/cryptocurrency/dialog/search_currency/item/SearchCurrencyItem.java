package com.solderex.cryptocurrency.dialog.search_currency.item;

import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.util.list.ListItem;

/**
 * A row of the currency search: one coin or fiat currency.
 */
public class SearchCurrencyItem implements ListItem {

    private final Currency currency;

    public SearchCurrencyItem(Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public ItemType getType() {
        return ItemType.SEARCH_CURRENCY;
    }
}
