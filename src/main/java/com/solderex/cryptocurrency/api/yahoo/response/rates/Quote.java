/*
 * Gson model for one quote; the price comes from the JSON key regularMarketPrice and stays null
 * when absent.
 */
package com.solderex.cryptocurrency.api.yahoo.response.rates;

import com.google.gson.annotations.SerializedName;

public class Quote {

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("regularMarketPrice")
    private Double price;

    public Double getPrice() {
        return price;
    }
}
