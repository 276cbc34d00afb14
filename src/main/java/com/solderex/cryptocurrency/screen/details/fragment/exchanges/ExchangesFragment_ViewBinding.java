/*
 * Assigns an ExchangesFragment's list, swipe container and empty view from the inflated layout.
 * unbind clears nothing, and the fragment discards the Unbinder returned by ButterKnife.bind.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class ExchangesFragment_ViewBinding implements Unbinder {

    public ExchangesFragment_ViewBinding(ExchangesFragment target, View view) {
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The empty view is kept untyped, so its layout element may be any View.
        target.mEmptyView = Utils.findRequiredView(view, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
    }
}
