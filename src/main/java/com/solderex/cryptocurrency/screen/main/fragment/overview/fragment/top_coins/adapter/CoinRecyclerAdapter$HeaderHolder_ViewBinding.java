/*
 * Sets the header holder's to-symbol and sort fields from the header layout by id, failing if
 * either view is missing or is not a TextView; unbind does nothing.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class CoinRecyclerAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public CoinRecyclerAdapter$HeaderHolder_ViewBinding(CoinRecyclerAdapter.HeaderHolder target, View source) {
        target.mToSymbolTextView = Utils.findRequiredViewAsType(source, R.id.to_symbol_text_view, "field 'mToSymbolTextView'", TextView.class);
        target.mSortTextView = Utils.findRequiredViewAsType(source, R.id.sort_text_view, "field 'mSortTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
