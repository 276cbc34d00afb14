/*
 * Gson target for one subscription pair: currencies, market, conversion details, supply, volume
 * and two string lists. It has no accessors, so it serves only as a parsing shape.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.subs_pairs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubPair {

    @SerializedName("CurrencyFrom")
    private String currencyFrom;
    @SerializedName("CurrencyTo")
    private String currencyTo;
    @SerializedName("Market")
    private String market;
    @SerializedName("Conversion")
    private String conversion;
    @SerializedName("ConversionSymbol")
    private String conversionSymbol;
    /**
     * Boxed Doubles stay null when Supply or TotalVolume24H is missing from the entry.
     */
    @SerializedName("Supply")
    private Double supply;
    @SerializedName("SubBase")
    private String subBase;
    @SerializedName("TotalVolume24H")
    private Double totalVolume24H;
    @SerializedName("RAW")
    private List<String> raw;
    @SerializedName("SubsNeeded")
    private List<String> subsNeeded;
}
