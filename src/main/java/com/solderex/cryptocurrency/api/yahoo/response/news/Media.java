/*
 * Gson model for an item's media:content object, exposing its URL.
 */
package com.solderex.cryptocurrency.api.yahoo.response.news;

public class Media {

    private String url;

    public String getUrl() {
        return url;
    }
}
