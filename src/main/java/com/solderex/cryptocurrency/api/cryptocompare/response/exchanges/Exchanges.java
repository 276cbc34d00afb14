/*
 * Gson envelope for the exchanges response; getExchanges returns the Data list, or null when that
 * key is absent.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.exchanges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Exchanges {

    @SerializedName("Response")
    private String response;
    @SerializedName("Data")
    private List<ExchangeData> exchanges;

    public List<ExchangeData> getExchanges() {
        return exchanges;
    }
}
