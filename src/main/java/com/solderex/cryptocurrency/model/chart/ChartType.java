/*
 * Chart styles, one for each series shape that ChartData carries.
 */
package com.solderex.cryptocurrency.model.chart;

public enum  ChartType {

    LINE,
    CANDLE,
    BAR
}
