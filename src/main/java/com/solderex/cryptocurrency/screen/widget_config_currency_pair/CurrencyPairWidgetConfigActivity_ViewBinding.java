/*
 * Wires seven layout views to the config activity's click handlers: the create button and the rows
 * for from and to currency, background color, text color, text size and corners. It binds no
 * fields, since the activity finds its views with findViewById. ButterKnife.bind in the activity's
 * onCreate reaches this constructor by class name after the layout is set.
 */
package com.solderex.cryptocurrency.screen.widget_config_currency_pair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class CurrencyPairWidgetConfigActivity_ViewBinding implements Unbinder {
    public CurrencyPairWidgetConfigActivity_ViewBinding(CurrencyPairWidgetConfigActivity target, View source) {
        // Each DebouncingOnClickListener ignores further clicks until the main thread runs the
        // reset it posts after a click, so a fast double tap on the create button does not run
        // onClickCreate twice.
        Utils.findRequiredView(source, R.id.fab, "method 'onClickCreate'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCreate(v);
            }
        });
        Utils.findRequiredView(source, R.id.from_currency_layout, "method 'onClickFromCurrency'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFromCurrency(v);
            }
        });
        Utils.findRequiredView(source, R.id.to_currency_layout, "method 'onClickToCurrency'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToCurrency(v);
            }
        });
        Utils.findRequiredView(source, R.id.bg_color_layout, "method 'onClickBackgroundColor'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBackgroundColor(v);
            }
        });
        Utils.findRequiredView(source, R.id.text_color_layout, "method 'onClickTextColor'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTextColor(v);
            }
        });
        // onClickTextSize and onClickCorners take no View, so the clicked view is dropped for
        // these two.
        Utils.findRequiredView(source, R.id.text_size_layout, "method 'onClickTextSize'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTextSize();
            }
        });
        Utils.findRequiredView(source, R.id.corners_layout, "method 'onClickCorners'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCorners();
            }
        });
    }

    /**
     * Does nothing, so the click listeners stay on the views after unbind.
     */
    @Override
    public void unbind() {
    }
}
