/*
 * Gson envelope for a top-volumes response; getData returns the Data entries, or null when that
 * key is absent.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.top_volumes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopVolumes {

    @SerializedName("Response")
    private String response;
    @SerializedName("Type")
    private Long type;
    @SerializedName("Message")
    private String message;
    @SerializedName("VolSymbol")
    private String volSymbol;
    /**
     * Data here is the top_volumes class from this package, not the coin snapshot class with the
     * same simple name.
     */
    @SerializedName("Data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
