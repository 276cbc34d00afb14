package com.solderex.cryptocurrency.screen.details.fragment.chart;

import com.solderex.cryptocurrency.model.chart.ChartRange;

/**
 * Loads the pair's history for the chosen range and switches between the line and candle charts.
 */
public interface ChartPresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onRangeSelected(ChartRange range);

    /**
     * Switches between the line and the candle chart.
     */
    void onChartTypeChanged();

    ChartPresenterState getState();
}
