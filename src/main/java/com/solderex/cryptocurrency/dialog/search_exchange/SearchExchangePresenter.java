/*
 * The dialog calls start to show exchanges, then reports each pick.
 */
package com.solderex.cryptocurrency.dialog.search_exchange;

import com.solderex.cryptocurrency.model.Exchange;

public interface SearchExchangePresenter {

    void start();

    void onExchangeSelected(Exchange exchange);
}
