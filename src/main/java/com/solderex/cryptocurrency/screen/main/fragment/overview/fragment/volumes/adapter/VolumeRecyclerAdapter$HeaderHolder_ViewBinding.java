/*
 * Finds the header row's target-symbol and sort text views by id and stores them in the holder;
 * the required lookups throw if the layout lacks either view.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class VolumeRecyclerAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public VolumeRecyclerAdapter$HeaderHolder_ViewBinding(VolumeRecyclerAdapter.HeaderHolder target, View source) {
        target.mToSymbolTextView = Utils.findRequiredViewAsType(source, R.id.to_symbol_text_view, "field 'mToSymbolTextView'", TextView.class);
        target.mSortTextView = Utils.findRequiredViewAsType(source, R.id.sort_text_view, "field 'mSortTextView'", TextView.class);
    }

    /**
     * Clears nothing; the holder keeps its views.
     */
    @Override
    public void unbind() {
    }
}
