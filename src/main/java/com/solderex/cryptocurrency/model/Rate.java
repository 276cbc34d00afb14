/*
 * Holds one market quote for a currency pair, filled by Gson from JSON whose upper-case keys map
 * onto the annotated fields, or built by hand through the two-symbol constructor and setters.
 * Plain getters return raw boxed values, which may be null, while the Formatted getters hand a
 * value plus either the base or the quote symbol to PriceFormatter. The 24-hour change getters
 * fall back to computing from price and open24Hour when the feed left them out. Parcelable support
 * writes every field in a fixed order, and the Parcel constructor reads them back in exactly that
 * order, so the two must always be edited together.
 */
package com.solderex.cryptocurrency.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solderex.cryptocurrency.util.PriceFormatter;

public class Rate implements Parcelable {

    @SerializedName("TYPE")
    private String type;
    @SerializedName("MARKET")
    private String market;
    @SerializedName("FROMSYMBOL")
    private String fromSymbol;
    @SerializedName("TOSYMBOL")
    private String toSymbol;
    @SerializedName("FLAGS")
    private String flags;
    @SerializedName("PRICE")
    private Double price;
    @SerializedName("LASTUPDATE")
    private Long lastUpdate;
    @SerializedName("LASTVOLUME")
    private Double lastVolume;
    @SerializedName("LASTVOLUMETO")
    private Double lastVolumeTo;
    @SerializedName("LASTTRADEID")
    private String lastTradeId;
    @SerializedName("VOLUMEDAY")
    private Double volumeDay;
    @SerializedName("VOLUMEDAYTO")
    private Double volumeDayTo;
    @SerializedName("VOLUME24HOUR")
    private Double volume24Hour;
    @SerializedName("VOLUME24HOURTO")
    private Double volume24HourTo;
    @SerializedName("OPENDAY")
    private Double openDay;
    @SerializedName("HIGHDAY")
    private Double highDay;
    @SerializedName("LOWDAY")
    private Double lowDay;
    @SerializedName("OPEN24HOUR")
    private Double open24Hour;
    @SerializedName("HIGH24HOUR")
    private Double high24Hour;
    @SerializedName("LOW24HOUR")
    private Double low24Hour;
    @SerializedName("LASTMARKET")
    private String lastMarket;
    @SerializedName("CHANGE24HOUR")
    private Double change24Hour;
    @SerializedName("CHANGEPCT24HOUR")
    private Double changePCT24Hour;
    @SerializedName("CHANGEDAY")
    private Double changeDay;
    @SerializedName("CHANGEPCTDAY")
    private Double changePCTDay;
    @SerializedName("SUPPLY")
    private Double supply;
    @SerializedName("MKTCAP")
    private Double mktCap;
    @SerializedName("TOTALVOLUME24H")
    private Double totalVolume24H;
    @SerializedName("TOTALVOLUME24HTO")
    private Double totalVolume24HTo;

    /**
     * Has no JSON key annotation, getter or setter here; it travels through a Parcel as its enum
     * ordinal, with -1 standing for null.
     */
    private PriceFlag priceFlag;

    /**
     * Leaves every market field null, so numeric getters return null, and the change getters also
     * return null until both price and open24Hour are present.
     */
    public Rate(String fromSymbol, String toSymbol) {
        this.fromSymbol = fromSymbol;
        this.toSymbol = toSymbol;
    }

    public void setFromSymbol(String fromSymbol) {
        this.fromSymbol = fromSymbol;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setToSymbol(String toSymbol) {
        this.toSymbol = toSymbol;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Prices are formatted against toSymbol with false as the third argument, while market cap and
     * total volumes use the two-argument overload.
     */
    public String getLow24HourFormatted() {
        return PriceFormatter.format(low24Hour, toSymbol, false);
    }

    public String getMktCapFormatted() {
        return PriceFormatter.format(mktCap, toSymbol);
    }

    public String getOpen24HourFormatted() {
        return PriceFormatter.format(open24Hour, toSymbol, false);
    }

    public String getPriceFormatted() {
        return PriceFormatter.format(price, toSymbol, false);
    }

    /**
     * Unlike the price fields, supply is formatted against fromSymbol, the base symbol of the
     * pair.
     */
    public String getSupplyFormatted() {
        return PriceFormatter.format(supply, fromSymbol, false);
    }

    public String getTotalVolume24HFormatted() {
        return PriceFormatter.format(totalVolume24H, fromSymbol);
    }

    public String getTotalVolume24HToFormatted() {
        return PriceFormatter.format(totalVolume24HTo, toSymbol);
    }

    public String getFromSymbol() {
        return fromSymbol;
    }

    public Double getHigh24Hour() {
        return high24Hour;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public Double getLow24Hour() {
        return low24Hour;
    }

    public String getMarket() {
        return market;
    }

    public Double getMktCap() {
        return mktCap;
    }

    public Double getOpen24Hour() {
        return open24Hour;
    }

    public Double getPrice() {
        return price;
    }

    public String getToSymbol() {
        return toSymbol;
    }

    public Double getVolume24HourTo() {
        return volume24HourTo;
    }

    public String getHigh24HourFormatted() {
        return PriceFormatter.format(high24Hour, toSymbol, false);
    }

    /**
     * A change value from the feed always wins, even when price has since been changed with
     * setPrice; only a missing value is derived, e.g. price 110 and open 100 give 10.
     */
    public Double getChange24Hour() {
        if (change24Hour == null && open24Hour != null && price != null) {
            return price - open24Hour;
        }
        return change24Hour;
    }

    /**
     * Derived as a percentage of the opening price: price 110 and open 100 give (10 / 100) * 100 =
     * 10.0. With open24Hour at 0 the double division gives Infinity, or NaN when price is also 0.
     */
    public Double getChangePct24Hour() {
        if (changePCT24Hour == null && open24Hour != null && price != null) {
            return ((price - open24Hour) / open24Hour) * 100;
        }
        return changePCT24Hour;
    }

    /**
     * True selects PriceFormatter's two-argument overload; false passes false as the third
     * argument, the same choice made by the price getters.
     */
    public String getVolume24HourToFormatted(boolean mainFormatting) {
        if (mainFormatting) {
            return PriceFormatter.format(volume24HourTo, toSymbol);
        } else {
            return PriceFormatter.format(volume24HourTo, toSymbol, false);
        }
    }

    public String getVolume24HourFormatted(boolean mainFormatting) {
        if (mainFormatting) {
            return PriceFormatter.format(volume24Hour, fromSymbol);
        } else {
            return PriceFormatter.format(volume24Hour, fromSymbol, false);
        }
    }

    /**
     * Goes through getChangePct24Hour rather than the field, so a percentage derived from price
     * and open is formatted too.
     */
    public String getChangePct24HourFormatted(boolean withArrow) {
        return PriceFormatter.formatPercent(getChangePct24Hour(), withArrow);
    }

    /**
     * Leaves every field null; Gson uses a no-argument constructor when a class declares one.
     */
    public Rate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.market);
        dest.writeString(this.fromSymbol);
        dest.writeString(this.toSymbol);
        dest.writeString(this.flags);
        dest.writeValue(this.price);
        dest.writeValue(this.lastUpdate);
        dest.writeValue(this.lastVolume);
        dest.writeValue(this.lastVolumeTo);
        dest.writeString(this.lastTradeId);
        dest.writeValue(this.volumeDay);
        dest.writeValue(this.volumeDayTo);
        dest.writeValue(this.volume24Hour);
        dest.writeValue(this.volume24HourTo);
        dest.writeValue(this.openDay);
        dest.writeValue(this.highDay);
        dest.writeValue(this.lowDay);
        dest.writeValue(this.open24Hour);
        dest.writeValue(this.high24Hour);
        dest.writeValue(this.low24Hour);
        dest.writeString(this.lastMarket);
        dest.writeValue(this.change24Hour);
        dest.writeValue(this.changePCT24Hour);
        dest.writeValue(this.changeDay);
        dest.writeValue(this.changePCTDay);
        dest.writeValue(this.supply);
        dest.writeValue(this.mktCap);
        dest.writeValue(this.totalVolume24H);
        dest.writeValue(this.totalVolume24HTo);
        // The reader indexes PriceFlag.values() with this number, so writer and reader must share
        // the same constant order.
        dest.writeInt(this.priceFlag == null ? -1 : this.priceFlag.ordinal());
    }

    protected Rate(Parcel in) {
        this.type = in.readString();
        this.market = in.readString();
        this.fromSymbol = in.readString();
        this.toSymbol = in.readString();
        this.flags = in.readString();
        // readValue returns the boxed value or null, and the cast must match the type written at
        // the same position.
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.lastUpdate = (Long) in.readValue(Long.class.getClassLoader());
        this.lastVolume = (Double) in.readValue(Double.class.getClassLoader());
        this.lastVolumeTo = (Double) in.readValue(Double.class.getClassLoader());
        this.lastTradeId = in.readString();
        this.volumeDay = (Double) in.readValue(Double.class.getClassLoader());
        this.volumeDayTo = (Double) in.readValue(Double.class.getClassLoader());
        this.volume24Hour = (Double) in.readValue(Double.class.getClassLoader());
        this.volume24HourTo = (Double) in.readValue(Double.class.getClassLoader());
        this.openDay = (Double) in.readValue(Double.class.getClassLoader());
        this.highDay = (Double) in.readValue(Double.class.getClassLoader());
        this.lowDay = (Double) in.readValue(Double.class.getClassLoader());
        this.open24Hour = (Double) in.readValue(Double.class.getClassLoader());
        this.high24Hour = (Double) in.readValue(Double.class.getClassLoader());
        this.low24Hour = (Double) in.readValue(Double.class.getClassLoader());
        this.lastMarket = in.readString();
        this.change24Hour = (Double) in.readValue(Double.class.getClassLoader());
        this.changePCT24Hour = (Double) in.readValue(Double.class.getClassLoader());
        this.changeDay = (Double) in.readValue(Double.class.getClassLoader());
        this.changePCTDay = (Double) in.readValue(Double.class.getClassLoader());
        this.supply = (Double) in.readValue(Double.class.getClassLoader());
        this.mktCap = (Double) in.readValue(Double.class.getClassLoader());
        this.totalVolume24H = (Double) in.readValue(Double.class.getClassLoader());
        this.totalVolume24HTo = (Double) in.readValue(Double.class.getClassLoader());
        int tmpPriceFlag = in.readInt();
        // -1 restores null; any other number selects the constant at that ordinal.
        this.priceFlag = tmpPriceFlag == -1 ? null : PriceFlag.values()[tmpPriceFlag];
    }

    /**
     * Android finds this static field to rebuild Rate objects; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<Rate> CREATOR = new Parcelable.Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel source) {
            return new Rate(source);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };
}
