/*
 * Top-level Gson model of the rates response, wrapping the quoteResponse object that holds the
 * quotes.
 */
package com.solderex.cryptocurrency.api.yahoo.response.rates;

import com.google.gson.annotations.SerializedName;

public class RatesResponse {

    @SerializedName("quoteResponse")
    private QuoteResponse quoteResponse;

    public QuoteResponse getQuoteResponse() {
        return quoteResponse;
    }
}
