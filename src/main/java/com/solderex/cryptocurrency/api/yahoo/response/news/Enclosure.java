/*
 * Gson model for an item's enclosure; of its three JSON-mapped strings, only the URL has a getter.
 */
package com.solderex.cryptocurrency.api.yahoo.response.news;

import com.google.gson.annotations.SerializedName;

public class Enclosure {

    @SerializedName("url")
    private String url;
    @SerializedName("length")
    private String length;
    @SerializedName("type")
    private String type;

    public String getUrl() {
        return url;
    }

}
