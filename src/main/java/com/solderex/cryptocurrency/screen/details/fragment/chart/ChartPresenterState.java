/*
 * Parcels a chart tab's range and type by writing each enum's name as a string and rebuilding it
 * with valueOf. ChartPresenterImpl reads both to pick its starting range and chart type.
 */
package com.solderex.cryptocurrency.screen.details.fragment.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.chart.ChartType;

/**
 * The chosen range and chart type, kept across recreation.
 */
public class ChartPresenterState implements Parcelable {

    private final ChartRange range;
    private final ChartType type;

    public ChartPresenterState(ChartRange range, ChartType type) {
        this.range = range;
        this.type = type;
    }

    public ChartRange getRange() {
        return range;
    }

    public ChartType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields must be non-null when parcelling, since name() is called on each.
        dest.writeString(range.name());
        dest.writeString(type.name());
    }

    public static final Creator<ChartPresenterState> CREATOR = new Creator<ChartPresenterState>() {
        @Override
        public ChartPresenterState createFromParcel(Parcel in) {
            // Reads follow the write order, range then type; renaming an enum constant makes
            // valueOf throw on a parcel written before the rename.
            return new ChartPresenterState(ChartRange.valueOf(in.readString()), ChartType.valueOf(in.readString()));
        }

        @Override
        public ChartPresenterState[] newArray(int size) {
            return new ChartPresenterState[size];
        }
    };
}
