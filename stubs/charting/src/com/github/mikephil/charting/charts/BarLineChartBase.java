/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart of data sets over x labels against a left value axis. It draws simply: the data (by the
 * subclass), the left axis's limit lines with their labels, the lowest and highest value of that
 * axis, the first and last x label, and the description at the top. No touch handling.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private String mDescription = "Description";
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mGridBackgroundColor = 0xFFF0F0F0;
    private boolean mHighlightEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleEnabled = true;
    protected float mYMin;
    private float mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Takes the value range again from the data, the left axis's limit lines and its minimum.
     */
    public void notifyDataSetChanged() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    boolean candle = e instanceof CandleEntry;
                    include(candle ? ((CandleEntry) e).getLow() : e.getVal());
                    include(candle ? ((CandleEntry) e).getHigh() : e.getVal());
                }
            }
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            include(line.getLimit());
        }
        if (mAxisLeft.isStartAtZeroEnabled()) {
            include(0f);
        }
        if (mAxisLeft.getAxisMinValue() != null) {
            mYMin = mAxisLeft.getAxisMinValue();
            include(mYMin);
        }
    }

    private void include(float value) {
        mYMin = Math.min(mYMin, value);
        mYMax = Math.max(mYMax, value);
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDescriptionTextSize(float size) {
        mDescPaint.setTextSize(size);
    }

    public void setDescriptionColor(int color) {
        mDescPaint.setColor(color);
    }

    public void setDescriptionTypeface(Typeface typeface) {
        mDescPaint.setTypeface(typeface);
    }

    /**
     * The flag is only stored, and no code in this stub reads it; in the chart library it decides
     * whether touching the chart highlights values.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    /**
     * Only stored, as this stub handles no touch; in the library it turns zooming by double tap on
     * or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /**
     * Only stored; in the library it turns the chart's scaling by touch gestures on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * The horizontal position of the x label at index.
     */
    protected float xPos(int index) {
        int count = Math.max(mData.getXValCount(), 1);
        return getWidth() * (index + 0.5f) / count;
    }

    /**
     * The vertical position of a value: the range fills the height above the x labels.
     */
    protected float yPos(float value) {
        float bottom = getHeight() - labelHeight();
        float span = mYMax > mYMin ? mYMax - mYMin : 1f;
        return bottom - (value - mYMin) / span * (bottom - labelHeight());
    }

    private float labelHeight() {
        return mXAxis.getTextSize() * 1.5f;
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mGridBackgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        if (mData == null || mData.getXValCount() == 0) {
            return;
        }
        drawData(canvas);
        mPaint.setStrokeWidth(0f);
        mPaint.setPathEffect(null);
        if (mAxisLeft.isEnabled()) {
            text(canvas, mAxisLeft.getFormattedLabel(mYMax), 0, yPos(mYMax) + mAxisLeft.getTextSize(), mAxisLeft.getTextSize(), mAxisLeft.getTextColor());
            text(canvas, mAxisLeft.getFormattedLabel(mYMin), 0, yPos(mYMin), mAxisLeft.getTextSize(), mAxisLeft.getTextColor());
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = yPos(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth());
            float[] dash = line.getDash();
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]));
            canvas.drawLine(0, y, getWidth(), y, mPaint);
            mPaint.setPathEffect(null);
            mPaint.setTextSize(line.getTextSize());
            float width = mPaint.measureText(line.getLabel());
            float x = line.getLabelPosition() == LimitLine.LimitLabelPosition.POS_RIGHT ? getWidth() - width * 1.2f : 0;
            text(canvas, line.getLabel(), x, y - line.getLineWidth(), line.getTextSize(), line.getTextColor());
        }
        if (mXAxis.isEnabled()) {
            float y = getHeight() - mXAxis.getTextSize() / 3;
            text(canvas, mData.getXVals().get(0), 0, y, mXAxis.getTextSize(), mXAxis.getTextColor());
            String last = mData.getXVals().get(mData.getXValCount() - 1);
            mPaint.setTextSize(mXAxis.getTextSize());
            text(canvas, last, getWidth() - mPaint.measureText(last), y, mXAxis.getTextSize(), mXAxis.getTextColor());
        }
        canvas.drawText(mDescription, (getWidth() - mDescPaint.measureText(mDescription)) / 2, mDescPaint.getTextSize(), mDescPaint);
    }

    private void text(Canvas canvas, String text, float x, float y, float size, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size);
        mPaint.setColor(color);
        canvas.drawText(text, x, y, mPaint);
    }
}
