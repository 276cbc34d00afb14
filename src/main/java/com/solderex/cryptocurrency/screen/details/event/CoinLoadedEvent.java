package com.solderex.cryptocurrency.screen.details.event;

import com.solderex.cryptocurrency.model.currency.Coin;

/**
 * Posted sticky by the details presenter each time it has priced the coin's pair on the chosen
 * exchange, so the tabs show the same coin and exchange, also those created after the post.
 */
public class CoinLoadedEvent {

    private final Coin coin;
    private final String exchange;

    public CoinLoadedEvent(Coin coin, String exchange) {
        this.coin = coin;
        this.exchange = exchange;
    }

    public Coin getCoin() {
        return coin;
    }

    public String getExchange() {
        return exchange;
    }
}
