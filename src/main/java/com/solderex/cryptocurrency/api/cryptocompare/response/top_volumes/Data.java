/*
 * One entry of a top-volumes response, holding identity fields, 24-hour volume and supply; only
 * the symbol is exposed.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.top_volumes;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("ID")
    private String id;
    @SerializedName("NAME")
    private String name;
    @SerializedName("SYMBOL")
    private String symbol;
    @SerializedName("FULLNAME")
    private String fullName;
    /**
     * Boxed Doubles stay null when a numeric key is missing.
     */
    @SerializedName("VOLUME24HOURTO")
    private Double volume24HourTo;
    @SerializedName("SUPPLY")
    private Double supply;

    public String getSymbol() {
        return symbol;
    }
}
