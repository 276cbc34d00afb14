/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A series of bars.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
