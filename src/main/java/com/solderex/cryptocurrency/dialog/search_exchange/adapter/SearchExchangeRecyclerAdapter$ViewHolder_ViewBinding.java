package com.solderex.cryptocurrency.dialog.search_exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.b.c_2;

/**
 * Writes mIcon and mNameTextView directly, so those holder fields must stay non-private.
 */
public class SearchExchangeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

    public SearchExchangeRecyclerAdapter$ViewHolder_ViewBinding(
            SearchExchangeRecyclerAdapter.ViewHolder target, View source) {
        target.mIcon = c_2.b(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mNameTextView = c_2.b(source, com.solderex.cryptocurrency.pro.R.id.name_text_view,
                "field 'mNameTextView'", TextView.class);
    }
}
