/*
 * Connects DetailsActivity to its layout: finds the toolbar, pager, tabs, price and exchange views
 * by id, and wires the exchange layout's clicks to onClickExchange. It also reads the toolbar logo
 * size and margin as pixel sizes from dimension resources into the activity's int fields, which
 * initToolbar uses to size and place the loaded logo. Every lookup is required, so a layout
 * without one of these ids fails at binding with the named field.
 */
package com.solderex.cryptocurrency.screen.details;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solderex.cryptocurrency.pro.R;

public class DetailsActivity_ViewBinding implements Unbinder {

    public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
        target.mExchangeTextView = Utils.findRequiredViewAsType(source, R.id.exchange_text_view, "field 'mExchangeTextView'", TextView.class);
        View view;
        // The exchange layout is looked up once and used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.exchange_layout, "field 'mExchangeLayout' and method 'onClickExchange'");
        target.mExchangeLayout = Utils.castView(view, R.id.exchange_layout, "field 'mExchangeLayout'", ViewGroup.class);
        // Rapid repeated taps are debounced, so one tap starts one exchange action. Setting the
        // layout non-clickable in showExchangeDropdown also stops these clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExchange(v);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels, so these are ready-made values for layout
        // params and Glide's override size.
        target.mToolbarLogoSize = res.getDimensionPixelSize(R.dimen.toolbar_logo_size);
        target.mToolbarLogoMargin = res.getDimensionPixelSize(R.dimen.toolbar_logo_margin);
    }

    @Override
    public void unbind() {
    }
}
