/*
 * One history row: a time plus open, high, low and close prices and two volumes. Each field has a
 * getter except volumeTo.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.history;

import com.google.gson.annotations.SerializedName;

public class HistoryEntry {

    @SerializedName("time")
    private long time;
    /**
     * The prices and volumes are floats, so values with more than about seven significant digits
     * lose precision when parsed.
     */
    @SerializedName("close")
    private float close;
    @SerializedName("high")
    private float high;
    @SerializedName("low")
    private float low;
    @SerializedName("open")
    private float open;
    @SerializedName("volumefrom")
    private float volumeFrom;
    @SerializedName("volumeto")
    private float volumeTo;

    public float getClose() {
        return close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public long getTime() {
        return time;
    }

    public float getVolumeFrom() {
        return volumeFrom;
    }
}
