package com.solderex.cryptocurrency.screen.details.fragment.chart;

import android.view.ViewGroup;
import android.widget.TextView;

import c.a.a.a.c.e_2;

/**
 * Chart marker view.
 */
class ChartMarkerView extends e_2 {

    /**
     * ChartMarkerView_ViewBinding fills these, so they must not be private.
     */
    TextView mHighValueTextView;
    TextView mLowValueTextView;
    TextView mCloseValueTextView;
    TextView mOpenValueTextView;

    ViewGroup mHighLayout;
    ViewGroup mLowLayout;
    ViewGroup mCloseLayout;
    ViewGroup mOpenLayout;
}
