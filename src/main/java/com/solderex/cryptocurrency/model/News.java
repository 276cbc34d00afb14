/*
 * Holds one news item as Gson maps it from JSON, with each field bound to the key named in
 * @SerializedName. Beyond plain accessors, it derives a favicon URL from the host of the item's
 * url and orders items newest first through compareTo.
 */
package com.solderex.cryptocurrency.model;

import com.google.gson.annotations.SerializedName;
import com.solderex.cryptocurrency.api.cryptocompare.response.news.SourceInfo;
import com.solderex.cryptocurrency.util.AppLogger;

import java.net.URL;

public class News implements Comparable<News> {

    /**
     * Prefix to which the url's host name is appended.
     */
    private static final String FAVICON_URL = "https://www.google.com/s2/favicons?domain=";

    @SerializedName("id")
    private String id;
    @SerializedName("guid")
    private String guid;
    @SerializedName("published_on")
    private long publishedOn;
    @SerializedName("imageurl")
    private String imageUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("source")
    private String source;
    @SerializedName("body")
    private String body;
    @SerializedName("tags")
    private String tags;
    @SerializedName("lang")
    private String lang;
    @SerializedName("source_info")
    private SourceInfo sourceInfo;

    public News() {
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFaviconUrl() {
        // host stays null when the url is null or malformed; the exception is only logged, and the
        // method returns null rather than an incomplete URL. For example, a url with host
        // news.example.org yields the prefix followed by news.example.org.
        String host = null;
        try {
            URL uri = new URL(getUrl());
            host = uri.getHost();
        } catch (Exception e) {
            AppLogger.getInstance().log(News.class.getSimpleName(), e.getMessage(), e);
        }

        return host != null ? FAVICON_URL + host : null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getPublishedOn() {
        return publishedOn;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setPublishedOn(long publishedOn) {
        this.publishedOn = publishedOn;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int compareTo(News o) {
        // Reverses natural order, so a larger publishedOn sorts first: with times 200 and 100, the
        // 200 item comes first, and equal times give 0.
        return o.publishedOn > this.publishedOn ? 1 : o.publishedOn < this.publishedOn ? -1 : 0;
    }
}
