/*
 * Each range pairs a history endpoint name with a point count (limit) and an aggregate factor. The
 * limit times the aggregate matches the range's name, e.g. RANGE_1D asks for 144 × 10 = 1440
 * minutes.
 */
package com.solderex.cryptocurrency.model.chart;

public enum  ChartRange {

    RANGE_1H("histominute", 60, 1),
    RANGE_1D("histominute", 144, 10),
    RANGE_1W("histohour", 168, 1),
    RANGE_1M("histohour", 120, 6),
    RANGE_6M("histoday", 180, 1),
    RANGE_1Y("histoday", 365, 1),
    RANGE_5Y("histoday", 1825, 1);

    private String mRange;
    private long mLimit;
    private int mAggregate;

    ChartRange(String range, long limit, int aggregate) {
        mRange = range;
        mLimit = limit;
        mAggregate = aggregate;
    }

    public int getAggregate() {
        return mAggregate;
    }

    public long getLimit() {
        return mLimit;
    }

    public String getRange() {
        return mRange;
    }
}
