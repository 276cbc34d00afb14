/*
 * Describes an exchange by name, country, logo, url and twitter, and can travel in a Parcel, as
 * the search dialog's argument list does. The name serves as the exchange id in Alert. An entry
 * named CCC_AGG is handled specially: Alert builds it from the name alone, and the search list
 * shows it under the all_exchanges label.
 */
package com.solderex.cryptocurrency.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Exchange implements Parcelable {

    public static final String TABLE = "exchange";
    /**
     * Special name that Alert.getExchange and the search adapter compare against.
     */
    public static final String CCC_AGG = "CCCAGG";

    private String name;
    private String country;
    /**
     * URL string that the search rows load with Glide; null leaves the placeholder in place.
     */
    private String logo;
    private String url;
    private String twitter;

    public Exchange() {
    }

    public String getCountry() {
        return country;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor below.
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.logo);
        dest.writeString(this.url);
        dest.writeString(this.twitter);
    }

    /**
     * Name-only constructor, used for the CCC_AGG entry; every other field stays null.
     */
    public Exchange(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    public Exchange(Parcel in) {
        this.name = in.readString();
        this.country = in.readString();
        this.logo = in.readString();
        this.url = in.readString();
        this.twitter = in.readString();
    }

    public static final Parcelable.Creator<Exchange> CREATOR =
            new Parcelable.Creator<Exchange>() {
                @Override
                public Exchange createFromParcel(Parcel source) {
                    return new Exchange(source);
                }

                @Override
                public Exchange[] newArray(int size) {
                    return new Exchange[size];
                }
            };
}
