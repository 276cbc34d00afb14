/*
 * Binds ten converter views into ConverterFragment's package-private fields and sends taps on the
 * from and to currency layouts to onClickFromCurrency and onClickToCurrency. Each lookup fails
 * with the named field or method when its id is missing or the view has another type.
 */
package com.solderex.cryptocurrency.screen.main.fragment.converter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class ConverterFragment_ViewBinding implements Unbinder {
    /**
     * ConverterFragment.onCreateView calls ButterKnife.bind(this, view), which reaches this
     * constructor with the inflated layout as source.
     */
    public ConverterFragment_ViewBinding(ConverterFragment target, View source) {
        target.mFromSymbolTextView = Utils.findRequiredViewAsType(source, R.id.from_symbol_text_view, "field 'mFromSymbolTextView'", TextView.class);
        target.mToSymbolTextView = Utils.findRequiredViewAsType(source, R.id.to_symbol_text_view, "field 'mToSymbolTextView'", TextView.class);
        target.mFromSymbolEditText = Utils.findRequiredViewAsType(source, R.id.from_symbol_edit_text, "field 'mFromSymbolEditText'", EditText.class);
        target.mToSymbolEditText = Utils.findRequiredViewAsType(source, R.id.to_symbol_edit_text, "field 'mToSymbolEditText'", EditText.class);
        target.mFromSymbolIcon = Utils.findRequiredViewAsType(source, R.id.from_symbol_icon, "field 'mFromSymbolIcon'", ImageView.class);
        target.mToSymbolIcon = Utils.findRequiredViewAsType(source, R.id.to_symbol_icon, "field 'mToSymbolIcon'", ImageView.class);
        target.mToSymbolSingleTextView = Utils.findRequiredViewAsType(source, R.id.to_symbol_single_text_view, "field 'mToSymbolSingleTextView'", TextView.class);
        target.mFromSymbolSingleTextView = Utils.findRequiredViewAsType(source, R.id.from_symbol_single_text_view, "field 'mFromSymbolSingleTextView'", TextView.class);
        target.mFromSymbolProgressBar = Utils.findRequiredViewAsType(source, R.id.from_symbol_progress_bar, "field 'mFromSymbolProgressBar'", ProgressBar.class);
        target.mToSymbolProgressBar = Utils.findRequiredViewAsType(source, R.id.to_symbol_progress_bar, "field 'mToSymbolProgressBar'", ProgressBar.class);
        // One local is reused for both layouts; each listener calls target, not view, so
        // reassigning view does not change which method a tap reaches.
        View view;
        view = Utils.findRequiredView(source, R.id.from_symbol_layout, "method 'onClickFromCurrency'");
        // DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
        // so a quick double tap opens one search dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFromCurrency(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_symbol_layout, "method 'onClickToCurrency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToCurrency(v);
            }
        });
    }

    /**
     * Empty, so fields and click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {

    }
}
