/*
 * Gson target for a history response's ConversionType object, holding its type and conversion
 * symbol with no accessors.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.history;

import com.google.gson.annotations.SerializedName;

public class ConversionType {

    @SerializedName("type")
    private String type;
    @SerializedName("conversionSymbol")
    private String conversionSymbol;
}
