/*
 * Assigns the header row's target-symbol and sort labels from the row view by id when
 * HeaderHolder's constructor binds.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class MarketCapRecyclerAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public MarketCapRecyclerAdapter$HeaderHolder_ViewBinding(MarketCapRecyclerAdapter.HeaderHolder headerHolder, View view) {
        // Both lookups throw if the id is missing from item_card_coin_header or the view found is
        // not a TextView.
        headerHolder.mToSymbolTextView = Utils.findRequiredViewAsType(view, R.id.to_symbol_text_view, "field 'mToSymbolTextView'", TextView.class);
        headerHolder.mSortTextView = Utils.findRequiredViewAsType(view, R.id.sort_text_view, "field 'mSortTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
