/*
 * Holds the chart's marker popup, inflated from view_chart_marker, with a value text view and an
 * enclosing layout for each of high, low, close and open.
 */
package com.solderex.cryptocurrency.screen.details.fragment.chart;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.components.MarkerView;
import com.solderex.cryptocurrency.pro.R;

/**
 * Chart marker view.
 */
class ChartMarkerView extends MarkerView {

    TextView mHighValueTextView;
    TextView mLowValueTextView;
    TextView mCloseValueTextView;
    TextView mOpenValueTextView;

    ViewGroup mHighLayout;
    ViewGroup mLowLayout;
    ViewGroup mCloseLayout;
    ViewGroup mOpenLayout;

    ChartMarkerView(Context context) {
        super(context, R.layout.view_chart_marker);
        // Binding must come after super, which inflates the marker layout into this view; any
        // earlier and the lookups would find nothing and throw.
        ButterKnife.bind(this);
    }
}
