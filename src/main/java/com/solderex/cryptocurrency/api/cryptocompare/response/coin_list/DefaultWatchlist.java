/*
 * Gson target for the coin list's DefaultWatchlist object; its two strings have no accessors.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.coin_list;

import com.google.gson.annotations.SerializedName;

public class DefaultWatchlist {

    @SerializedName("CoinIs")
    private String coinIs;
    @SerializedName("Sponsored")
    private String sponsored;
}
