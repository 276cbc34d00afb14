/*
 * Gson target for a news source's name, language and image fields; none of them are read through
 * this class.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.news;

import com.google.gson.annotations.SerializedName;

public class SourceInfo {

    @SerializedName("name")
    private String name;
    @SerializedName("lang")
    private String lang;
    @SerializedName("img")
    private String img;
}
