/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.components;

/**
 * The axis of the x labels.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
