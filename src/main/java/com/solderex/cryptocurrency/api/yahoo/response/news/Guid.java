/*
 * Gson model for an item's guid, mapping the isPermaLink and content JSON keys as strings.
 */
package com.solderex.cryptocurrency.api.yahoo.response.news;

import com.google.gson.annotations.SerializedName;

public class Guid {

    @SerializedName("isPermaLink")
    private String isPermaLink;
    @SerializedName("content")
    private String content;

}
