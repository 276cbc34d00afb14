/*
 * Gson envelope for a price history response. Metadata such as the time range and aggregation flag
 * is parsed, but only the Data entries are exposed.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class History {

    @SerializedName("Response")
    private String response;
    @SerializedName("Type")
    private long type;
    @SerializedName("Aggregated")
    private boolean aggregated;
    /**
     * The null initializer matches the default; Gson replaces it when Data is present, so callers
     * see null only when that key is missing.
     */
    @SerializedName("Data")
    private List<HistoryEntry> entries = null;
    @SerializedName("TimeTo")
    private long timeTo;
    @SerializedName("TimeFrom")
    private long timeFrom;
    @SerializedName("FirstValueInArray")
    private boolean firstValueInArray;
    @SerializedName("ConversionType")
    private ConversionType conversionType;

    public List<HistoryEntry> getEntries() {
        return entries;
    }
}
