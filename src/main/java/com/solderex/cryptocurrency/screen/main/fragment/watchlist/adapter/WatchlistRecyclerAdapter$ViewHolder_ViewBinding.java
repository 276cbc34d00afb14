/*
 * Fills a watchlist row holder's four TextViews and its ImageView from the row's view by id, each
 * as a required lookup with a type check.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class WatchlistRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public WatchlistRecyclerAdapter$ViewHolder_ViewBinding(WatchlistRecyclerAdapter.ViewHolder target, View source) {
        // Each call fails with the quoted field name if the id is absent or the view has another
        // type.
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
        target.mChangeTextView = Utils.findRequiredViewAsType(source, R.id.change_text_view, "field 'mChangeTextView'", TextView.class);
        target.mVolumeTextView = Utils.findRequiredViewAsType(source, R.id.volume_text_view, "field 'mVolumeTextView'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    }

    /**
     * Empty, so unbinding clears nothing.
     */
    @Override
    public void unbind() {
    }
}
