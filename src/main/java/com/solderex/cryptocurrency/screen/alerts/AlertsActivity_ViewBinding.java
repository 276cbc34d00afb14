/*
 * Connects AlertsActivity to its layout: finds the toolbar, list, empty view and floating button
 * by id and stores them in the activity's fields. A click on the button calls the activity's
 * onClickFAB. Each lookup is required, so a layout without one of these ids fails here with the
 * quoted field name in the message.
 */
package com.solderex.cryptocurrency.screen.alerts;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class AlertsActivity_ViewBinding implements Unbinder {

    public AlertsActivity_ViewBinding(AlertsActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        View view;
        // The fab view is looked up once and used both for the mFAB field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.fab, "field 'mFAB' and method 'onClickFAB'");
        target.mFAB = Utils.castView(view, R.id.fab, "field 'mFAB'", FloatingActionButton.class);
        // DebouncingOnClickListener ignores further clicks until the next main-thread pass, so a
        // quick double tap opens the add-alert screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFAB();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
