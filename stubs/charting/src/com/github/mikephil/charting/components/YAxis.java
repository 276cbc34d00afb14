/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * The value axis. By default its range starts at zero; a minimum, once set, bounds it below.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mStartAtZero = true;
    private Float mAxisMinValue;
    private YAxisValueFormatter mValueFormatter;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    /**
     * The minimum that was set, or null.
     */
    public Float getAxisMinValue() {
        return mAxisMinValue;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The text of a value on this axis: through the formatter when one is set.
     */
    public String getFormattedLabel(float value) {
        return mValueFormatter == null ? String.valueOf(value)
                : mValueFormatter.getFormattedValue(value, this);
    }
}
