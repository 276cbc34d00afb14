/*
 * Gson target for the coin list response. The Response, Message, base URL, watchlist and
 * subscription fields are parsed, but only the Data map of coins is exposed.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.coin_list;

import com.google.gson.annotations.SerializedName;
import com.solderex.cryptocurrency.model.currency.Coin;

import java.util.LinkedHashMap;

public class CoinList {

    @SerializedName("Response")
    private String response;
    @SerializedName("Message")
    private String message;
    @SerializedName("BaseImageUrl")
    private String baseImageUrl;
    @SerializedName("BaseLinkUrl")
    private String baseLinkUrl;
    /**
     * LinkedHashMap keeps the JSON key order, so iterating the map follows the order in which
     * coins appear in the response.
     */
    @SerializedName("Data")
    private LinkedHashMap<String, Coin> coinMap;
    @SerializedName("DefaultWatchlist")
    private DefaultWatchlist defaultWatchlist;
    @SerializedName("SubscriptionType")
    private long type;

    /**
     * Returns null when the response has no Data key.
     */
    public LinkedHashMap<String, Coin> getCoinMap() {
        return coinMap;
    }
}
