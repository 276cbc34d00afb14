/*
 * Holds one overview page's target-currency symbol and sort type, changed in place as picks
 * arrive, and carries them through a Parcel so a recreated page gets them back.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment;

import android.os.Parcel;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.model.SortType;

/**
 * An overview page's choices: the currency its coins are priced in and their sort order.
 */
public class OverviewPageState implements PresenterState {

    private String toSymbol;
    private SortType sortType;

    public OverviewPageState(String toSymbol, SortType sortType) {
        this.toSymbol = toSymbol;
        this.sortType = sortType;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, symbol then sort name; valueOf
     * throws IllegalArgumentException if a saved name no longer matches a SortType constant, e.g.
     * after that constant is renamed.
     */
    protected OverviewPageState(Parcel in) {
        toSymbol = in.readString();
        sortType = SortType.valueOf(in.readString());
    }

    public String getToSymbol() {
        return toSymbol;
    }

    public void setToSymbol(String toSymbol) {
        this.toSymbol = toSymbol;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toSymbol);
        // Stored by enum name rather than ordinal, so reordering SortType constants keeps saved
        // states readable; a null sortType would throw here.
        dest.writeString(sortType.name());
    }

    /**
     * Android's Parcelable contract looks up this CREATOR to rebuild states, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<OverviewPageState> CREATOR = new Creator<OverviewPageState>() {
        @Override
        public OverviewPageState createFromParcel(Parcel in) {
            return new OverviewPageState(in);
        }

        @Override
        public OverviewPageState[] newArray(int size) {
            return new OverviewPageState[size];
        }
    };
}
