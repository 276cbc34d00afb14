/*
 * Parcels the sort type as its enum ordinal, so reading it back needs the SortType constants in
 * the same order as when they were written.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import android.os.Parcel;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.model.SortType;

/**
 * The watchlist's chosen sort type, kept across recreation.
 */
public class WatchlistPresenterState implements PresenterState {

    private final SortType sortType;

    public WatchlistPresenterState(SortType sortType) {
        this.sortType = sortType;
    }

    protected WatchlistPresenterState(Parcel in) {
        // Reads the ordinal that writeToParcel wrote; for example, an ordinal of 3 maps to the
        // fourth SortType constant.
        sortType = SortType.values()[in.readInt()];
    }

    public SortType getSortType() {
        return sortType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortType.ordinal());
    }

    /**
     * The Parcelable creator that Android looks up by the field name CREATOR when it rebuilds this
     * state from a parcel.
     */
    public static final Creator<WatchlistPresenterState> CREATOR = new Creator<WatchlistPresenterState>() {
        @Override
        public WatchlistPresenterState createFromParcel(Parcel in) {
            return new WatchlistPresenterState(in);
        }

        @Override
        public WatchlistPresenterState[] newArray(int size) {
            return new WatchlistPresenterState[size];
        }
    };
}
