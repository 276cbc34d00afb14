/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry reachable here
 * serves: only the members the app calls, holding what it is given. See README.md.
 */
package com.github.mikephil.charting.components;

/**
 * The legend of the data sets; the stand-in draws none.
 */
public class Legend extends ComponentBase {
}
