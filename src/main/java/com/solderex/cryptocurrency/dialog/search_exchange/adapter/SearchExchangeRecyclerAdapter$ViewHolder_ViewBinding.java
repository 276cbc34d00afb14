/*
 * Fills a search row holder's icon and name fields from the row view by id, checking each type;
 * the holder's constructor reaches this through ButterKnife.bind.
 */
package com.solderex.cryptocurrency.dialog.search_exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderex.cryptocurrency.pro.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchExchangeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

    public SearchExchangeRecyclerAdapter$ViewHolder_ViewBinding(
            SearchExchangeRecyclerAdapter.ViewHolder target, View source) {
        // A missing or wrongly typed view makes findRequiredViewAsType fail, and the quoted field
        // name appears in that error.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, com.solderex.cryptocurrency.pro.R.id.name_text_view,
                "field 'mNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
