package com.solderex.cryptocurrency.dialog.search_exchange.event;

import com.solderex.cryptocurrency.model.Exchange;

/**
 * The exchange picked in the exchange search dialog.
 */
public class SearchExchangeEvent {

    private final Exchange exchange;

    public SearchExchangeEvent(Exchange exchange) {
        this.exchange = exchange;
    }

    public Exchange getExchange() {
        return exchange;
    }
}
