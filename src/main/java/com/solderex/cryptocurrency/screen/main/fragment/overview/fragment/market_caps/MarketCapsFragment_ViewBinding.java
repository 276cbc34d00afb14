/*
 * Assigns the list, refresh layout and empty view fields of MarketCapsFragment from the inflated
 * layout by id when the fragment binds in onCreateView.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class MarketCapsFragment_ViewBinding implements Unbinder {
    public MarketCapsFragment_ViewBinding(MarketCapsFragment fragment, View view) {
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The empty view is looked up as a plain View, so any view type under that id works; a
        // missing id still throws.
        fragment.mEmptyView = Utils.findRequiredView(view, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
    }
}
