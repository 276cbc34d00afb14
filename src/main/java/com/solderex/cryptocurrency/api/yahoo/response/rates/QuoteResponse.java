/*
 * Gson model holding the list of quotes found under the JSON key "result", left null when that key
 * is absent.
 */
package com.solderex.cryptocurrency.api.yahoo.response.rates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteResponse {

    @SerializedName("result")
    private List<Quote> quotes = null;

    public List<Quote> getQuotes() {
        return quotes;
    }
}
