/*
 * Fills the eight package-private view fields of a ChartMarkerView from its inflated marker
 * layout, one text view and one layout group per price value. ButterKnife.bind(this) in that class
 * finds this class by its name and calls this constructor.
 */
package com.solderex.cryptocurrency.screen.details.fragment.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class ChartMarkerView_ViewBinding implements Unbinder {

    public ChartMarkerView_ViewBinding(ChartMarkerView target, View view) {
        target.mHighValueTextView = Utils.findRequiredViewAsType(view, R.id.high_value_text_view, "field 'mHighValueTextView'", TextView.class);
        target.mLowValueTextView = Utils.findRequiredViewAsType(view, R.id.low_value_text_view, "field 'mLowValueTextView'", TextView.class);
        target.mCloseValueTextView = Utils.findRequiredViewAsType(view, R.id.close_value_text_view, "field 'mCloseValueTextView'", TextView.class);
        target.mOpenValueTextView = Utils.findRequiredViewAsType(view, R.id.open_value_text_view, "field 'mOpenValueTextView'", TextView.class);
        // The four layouts are typed as ViewGroup, so any container class in the layout works. A
        // missing id or a view that is not a ViewGroup throws at bind time.
        target.mHighLayout = Utils.findRequiredViewAsType(view, R.id.high_layout, "field 'mHighLayout'", ViewGroup.class);
        target.mLowLayout = Utils.findRequiredViewAsType(view, R.id.low_layout, "field 'mLowLayout'", ViewGroup.class);
        target.mCloseLayout = Utils.findRequiredViewAsType(view, R.id.close_layout, "field 'mCloseLayout'", ViewGroup.class);
        target.mOpenLayout = Utils.findRequiredViewAsType(view, R.id.open_layout, "field 'mOpenLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Nothing is released on unbind.
    }
}
