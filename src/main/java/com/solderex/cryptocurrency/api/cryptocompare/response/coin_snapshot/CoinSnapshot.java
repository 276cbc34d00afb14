/*
 * Gson envelope for a coin snapshot response. Only the nested Data object is exposed, and getData
 * returns null when the Data key is missing.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.coin_snapshot;

import com.google.gson.annotations.SerializedName;

public class CoinSnapshot {

    @SerializedName("Response")
    private String response;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private Data data;
    @SerializedName("Type")
    private Long type;

    public Data getData() {
        return data;
    }
}
