/*
 * Fills one alert row's view holder with its icon, name text, price text and active switch, each
 * found by id in the inflated row view. Every lookup is required and type-checked, so a row layout
 * missing an id or holding the wrong widget type fails when the holder is built.
 */
package com.solderex.cryptocurrency.screen.alerts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class AlertRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

    public AlertRecyclerAdapter$ViewHolder_ViewBinding(AlertRecyclerAdapter.ViewHolder target, View source) {
        // The name view also gets the frequency icon as a left drawable in the adapter's
        // bindFrequency.
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
        // The switch shows the alert's active flag and is rewired on every bind.
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.active_switch, "field 'mSwitch'", SwitchCompat.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
