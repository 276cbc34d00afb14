/*
 * Gson envelope for a top-list response whose Data is a plain list of strings; none of its fields
 * are exposed.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.top_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopList {

    @SerializedName("Response")
    private String response;
    @SerializedName("Type")
    private Long type;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private List<String> data = null;
}
