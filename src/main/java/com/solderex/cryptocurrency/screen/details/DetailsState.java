package com.solderex.cryptocurrency.screen.details;

import com.solderex.cryptocurrency.model.currency.Coin;

/**
 * The coin and exchange the details screen shows; DetailsActivity writes them back into its
 * intent so a recreated screen resumes from them.
 */
public class DetailsState {

    private final Coin coin;
    private final String exchange;

    public DetailsState(Coin coin, String exchange) {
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
