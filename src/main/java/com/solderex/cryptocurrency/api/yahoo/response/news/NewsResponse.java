/*
 * Top-level Gson model of the news response, wrapping its rss object.
 */
package com.solderex.cryptocurrency.api.yahoo.response.news;

public class NewsResponse {

    public Rss getRss() {
        return rss;
    }

    private Rss rss;

}
