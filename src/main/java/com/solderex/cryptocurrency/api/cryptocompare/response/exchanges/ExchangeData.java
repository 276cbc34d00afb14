/*
 * Exchange volume record that Gson fills from JSON and that Android Parcels can carry between
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * three strings and then two nullable Doubles, because a Parcel is read back by position. CREATOR
 * is the hook Android uses to rebuild single instances and arrays.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.exchanges;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExchangeData implements Parcelable {

    @SerializedName("exchange")
    private String exchange;
    @SerializedName("fromSymbol")
    private String fromSymbol;
    @SerializedName("toSymbol")
    private String toSymbol;
    @SerializedName("volume24h")
    private Double volume24H;
    @SerializedName("volume24hTo")
    private Double volume24HTo;

    public String getExchange() {
        return exchange;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exchange);
        dest.writeString(this.fromSymbol);
        dest.writeString(this.toSymbol);
        // writeValue is used instead of writeDouble so that a null volume survives the round trip.
        dest.writeValue(this.volume24H);
        dest.writeValue(this.volume24HTo);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this keeps a no-arg
     * constructor available for Gson.
     */
    public ExchangeData() {
    }

    protected ExchangeData(Parcel in) {
        this.exchange = in.readString();
        this.fromSymbol = in.readString();
        this.toSymbol = in.readString();
        // readValue returns the boxed Double, or null if null was written.
        this.volume24H = (Double) in.readValue(Double.class.getClassLoader());
        this.volume24HTo = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<ExchangeData> CREATOR = new Creator<ExchangeData>() {
        @Override
        public ExchangeData createFromParcel(Parcel source) {
            return new ExchangeData(source);
        }

        @Override
        public ExchangeData[] newArray(int size) {
            return new ExchangeData[size];
        }
    };
}
