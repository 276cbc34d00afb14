/*
 * Gson target for the RAW section of a multi-price response, parsed as a two-level map of rates.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.price_multi_full;

import com.google.gson.annotations.SerializedName;
import com.solderex.cryptocurrency.model.Rate;

import java.util.LinkedHashMap;

public class PriceMultiFull {

    /**
     * Both map levels keep the JSON key order; for example, the object at RAW.A.B is reached as
     * getRawRateMap().get("A").get("B").
     */
    @SerializedName("RAW")
    private LinkedHashMap<String, LinkedHashMap<String, Rate>> rawRateMap;

    public LinkedHashMap<String, LinkedHashMap<String, Rate>> getRawRateMap() {
        return rawRateMap;
    }
}
