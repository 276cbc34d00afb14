/*
 * Gson model for a news channel, holding its list of items parsed from the JSON key "item".
 */
package com.solderex.cryptocurrency.api.yahoo.response.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel {

    @SerializedName("item")
    private List<Item> items = null;

    public List<Item> getItems() {
        return items;
    }

}
