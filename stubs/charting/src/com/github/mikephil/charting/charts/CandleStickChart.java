/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

/**
 * Draws each entry as a shadow from its low to its high and a body from its open to its close, in
 * the rising or the falling colour and style.
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getWidth() * 0.35f / Math.max(mData.getXValCount(), 1);
        for (CandleDataSet set : mData.getDataSets()) {
            for (CandleEntry e : set.getYVals()) {
                float x = xPos(e.getXIndex());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getShadowColor());
                mPaint.setStrokeWidth(set.getShadowWidth());
                canvas.drawLine(x, yPos(e.getHigh()), x, yPos(e.getLow()), mPaint);
                boolean rising = e.getClose() > e.getOpen();
                mPaint.setStyle(rising ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
                mPaint.setColor(rising ? set.getIncreasingColor() : set.getDecreasingColor());
                canvas.drawRect(x - half, yPos(Math.max(e.getOpen(), e.getClose())), x + half, yPos(Math.min(e.getOpen(), e.getClose())), mPaint);
            }
        }
    }
}
