package com.solderex.cryptocurrency.dialog.search_exchange;

import com.solderex.cryptocurrency.model.Exchange;

import java.util.List;

/**
 * The exchange search dialog as its presenter sees it.
 */
public interface SearchExchangeView {

    void showExchanges(List<Exchange> exchanges);
}
