/*
 * Carries a from and to symbol pair that can travel in a Parcel; both fields are set only in the
 * constructors.
 */
package com.solderex.cryptocurrency.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Pair implements Parcelable {

    private String fromSymbol;
    private String toSymbol;

    public Pair(String fromSymbol, String toSymbol) {
        this.fromSymbol = fromSymbol;
        this.toSymbol = toSymbol;
    }

    public String getFromSymbol() {
        return fromSymbol;
    }

    public String getToSymbol() {
        return toSymbol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them back.
        dest.writeString(this.fromSymbol);
        dest.writeString(this.toSymbol);
    }

    protected Pair(Parcel in) {
        this.fromSymbol = in.readString();
        this.toSymbol = in.readString();
    }

    public static final Parcelable.Creator<Pair> CREATOR = new Parcelable.Creator<Pair>() {
        @Override
        public Pair createFromParcel(Parcel source) {
            return new Pair(source);
        }

        @Override
        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };
}
