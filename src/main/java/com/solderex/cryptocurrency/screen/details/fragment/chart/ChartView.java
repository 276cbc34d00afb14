/*
 * ChartPresenterImpl calls initChart once and brackets each history request in showLoading and
 * hideLoading. It then calls showChartData, or showEmptyView when there are no entries or the
 * request fails.
 */
package com.solderex.cryptocurrency.screen.details.fragment.chart;

import com.solderex.cryptocurrency.model.chart.ChartData;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.chart.ChartType;
import com.solderex.cryptocurrency.model.currency.Coin;

/**
 * The chart tab as its presenter drives it.
 */
public interface ChartView {

    void initChart(ChartRange chartRange, ChartType chartType);

    void showChartData(ChartData chartData, ChartType chartType, Coin coin);

    void showChartType(ChartType type);

    void showLoading();

    void hideLoading();

    void showEmptyView();
}
