/*
 * Calls the currency-search dialog forwards: load on create, a tapped row, teardown.
 */
package com.solderex.cryptocurrency.dialog.search_currency;

import com.solderex.cryptocurrency.util.list.ListItem;

public interface SearchCurrencyPresenter {

    void onCreate();

    void onItemClick(ListItem item);

    void onDestroy();
}
