/*
 * Sets a CoinHolder's five card view fields from the item view passed in, matching each field to
 * one layout id and one view type. unbind leaves every field set.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

/**
 * Every lookup throws if the view is absent or of another type.
 */
public class CoinRecyclerAdapter$CoinHolder_ViewBinding implements Unbinder {
    /**
     * Runs when ButterKnife.bind is called in the CoinHolder constructor, so each holder looks up
     * its views once and keeps them when it is recycled.
     */
    public CoinRecyclerAdapter$CoinHolder_ViewBinding(CoinRecyclerAdapter.CoinHolder target, View source) {
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", ViewGroup.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
        target.mChangeTextView = Utils.findRequiredViewAsType(source, R.id.change_text_view, "field 'mChangeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
