/*
 * Bundles one chart's data in three series shapes from MPAndroidChart (line Entry, CandleEntry and
 * BarEntry), plus x-axis labels and summary prices, all fixed when it is constructed. The getters
 * return the same list objects passed in, with no copy, so a caller that changes a list changes
 * what every other holder of this ChartData sees. Only the bar list getter exposes the concrete
 * ArrayList type.
 */
package com.solderex.cryptocurrency.model.chart;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ChartData {

    private ArrayList<Entry> mEntries;
    private ArrayList<CandleEntry> mCandleEntries;
    private ArrayList<BarEntry> mBarEntries;
    private ArrayList<String> mXVals;
    private float mPreviousClose;
    private float mHigh;
    private float mLow;
    private float mHighClose;
    private float mLowClose;
    private long mLastTimeInMillis;
    private ChartRange mChartRange;

    /**
     * Stores the lists by reference; chartRange records which ChartRange the data was built for.
     */
    public ChartData(ArrayList<Entry> entries, ArrayList<CandleEntry> candleEntries,
                     ArrayList<BarEntry> barEntries, ArrayList<String> xVals,
                     float previousClose, float high, float low, float highClose,
                     float lowClose, long lastTimeInMillis, ChartRange chartRange) {
        mEntries = entries;
        mCandleEntries = candleEntries;
        mBarEntries = barEntries;
        mXVals = xVals;
        mPreviousClose = previousClose;
        mHigh = high;
        mLow = low;
        mHighClose = highClose;
        mLowClose = lowClose;
        mLastTimeInMillis = lastTimeInMillis;
        mChartRange = chartRange;
    }

    public ArrayList<BarEntry> getBarEntries() {
        return mBarEntries;
    }

    public List<CandleEntry> getCandleEntries() {
        return mCandleEntries;
    }

    public ChartRange getChartRange() {
        return mChartRange;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public float getHigh() {
        return mHigh;
    }

    public float getHighClose() {
        return mHighClose;
    }

    public long getLastTimeInMillis() {
        return mLastTimeInMillis;
    }

    public float getLow() {
        return mLow;
    }

    public float getLowClose() {
        return mLowClose;
    }

    public List<String> getXVals() {
        return mXVals;
    }
}
