/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as straight segments between its entries, filled below when asked.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (Entry e : set.getYVals()) {
                if (path.isEmpty()) {
                    path.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
                } else {
                    path.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xPos(set.getYVals().get(set.getEntryCount() - 1).getXIndex()), getHeight());
                fill.lineTo(xPos(set.getYVals().get(0).getXIndex()), getHeight());
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
        }
    }
}
