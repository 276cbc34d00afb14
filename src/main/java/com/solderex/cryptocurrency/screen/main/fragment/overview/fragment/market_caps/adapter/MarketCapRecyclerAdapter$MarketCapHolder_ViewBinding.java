/*
 * Assigns a coin row's name label, icon and value label from the row view by id when
 * MarketCapHolder's constructor binds.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class MarketCapRecyclerAdapter$MarketCapHolder_ViewBinding implements Unbinder {
    public MarketCapRecyclerAdapter$MarketCapHolder_ViewBinding(MarketCapRecyclerAdapter.MarketCapHolder marketCapHolder, View view) {
        // Each lookup throws if its id is missing from item_card_coin_value_line or the view has
        // the wrong type, naming the field in the message.
        marketCapHolder.mNameTextView = Utils.findRequiredViewAsType(view, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
        marketCapHolder.mIcon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIcon'", ImageView.class);
        marketCapHolder.mValueTextView = Utils.findRequiredViewAsType(view, R.id.valueTextView, "field 'mValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
