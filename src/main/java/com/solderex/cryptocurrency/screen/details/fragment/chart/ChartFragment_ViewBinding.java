/*
 * Connects a ChartFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It attaches click listeners that send the seven
 * period buttons to onClickPeriod and the two chart-type buttons to onClickChartType. It also
 * reads the label text size from resources. All of this happens in the constructor, so the
 * fragment's fields and handlers are live as soon as the binding exists, and unbind leaves them in
 * place.
 */
package com.solderex.cryptocurrency.screen.details.fragment.chart;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solderex.cryptocurrency.pro.R;

public class ChartFragment_ViewBinding implements Unbinder {

    public ChartFragment_ViewBinding(final ChartFragment target, View view) {
        // Each lookup throws an IllegalStateException if the id is missing from the view tree or
        // the view has another type. The quoted string names the field in that message, so a
        // layout that drops a chart fails here at bind time rather than later as a null field.
        target.mLineChart = Utils.findRequiredViewAsType(view, R.id.line_chart, "field 'mLineChart'", LineChart.class);
        target.mCandleChart = Utils.findRequiredViewAsType(view, R.id.candle_chart, "field 'mCandleChart'", CandleStickChart.class);
        target.mBarChart = Utils.findRequiredViewAsType(view, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
        target.mMainChartProgressBar = Utils.findRequiredViewAsType(view, R.id.main_chart_progress_bar, "field 'mMainChartProgressBar'", ProgressBar.class);
        target.mBarChartProgressBar = Utils.findRequiredViewAsType(view, R.id.bar_chart_progress_bar, "field 'mBarChartProgressBar'", ProgressBar.class);
        // The empty views are taken as plain View with no cast, so the layout may use any view
        // type for them.
        target.mMainChartEmptyView = Utils.findRequiredView(view, R.id.main_chart_empty_view, "field 'mMainChartEmptyView'");
        target.mBarChartEmptyView = Utils.findRequiredView(view, R.id.bar_chart_empty_view, "field 'mBarChartEmptyView'");
        target.mChangeTextView = Utils.findRequiredViewAsType(view, R.id.change_text_view, "field 'mChangeTextView'", TextView.class);
        // All seven period buttons share one handler, and the clicked view it receives is the only
        // way to tell them apart. The debouncing listener drops repeat taps that arrive before it
        // re-enables clicks, so a fast double tap gives one call.
        Utils.findRequiredView(view, R.id.period_1h_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.period_1d_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.period_1w_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.period_1m_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.period_6m_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.period_1y_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.period_5y_button, "method 'onClickPeriod'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPeriod(clickedView);
            }
        });
        // The line and candle buttons likewise share onClickChartType and are told apart only by
        // the view passed in.
        Utils.findRequiredView(view, R.id.chart_line_button, "method 'onClickChartType'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickChartType(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.chart_candle_button, "method 'onClickChartType'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickChartType(clickedView);
            }
        });
        Context context = view.getContext();
        Resources res = context.getResources();
        // getDimension returns a float already converted to pixels for this display. For example,
        // 12sp at a scaled density of 2.0 gives 24.0f, so the field needs no further scaling.
        target.mLabelTextSizePx = res.getDimension(R.dimen.chart_label_text_size);
    }

    @Override
    public void unbind() {
        // Nothing is released on unbind.
    }
}
