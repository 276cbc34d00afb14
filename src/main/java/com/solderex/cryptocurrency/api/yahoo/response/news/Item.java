/*
 * Gson model for one news item: title, link, description, publish date, and nested enclosure, guid
 * and media objects. Fields without @SerializedName match JSON keys by their field names, while
 * media is read from the key "media:content".
 */
package com.solderex.cryptocurrency.api.yahoo.response.news;

import com.google.gson.annotations.SerializedName;

public class Item {

    private String title;
    private String link;
    private String description;
    private Enclosure enclosure;
    private Guid guid;
    private String pubDate;
    @SerializedName("media:content")
    private Media media;

    public String getDescription() {
        return description;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    public String getLink() {
        return link;
    }

    public Media getMedia() {
        return media;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }
}
