/*
 * Fills the fragment's three view fields by looking up their ids in the inflated layout. The
 * recycler and the swipe layout are also cast to their types, and a lookup fails if an id is
 * missing. unbind does nothing, so the fields keep their views.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class TopCoinsFragment_ViewBinding implements Unbinder {
    public TopCoinsFragment_ViewBinding(TopCoinsFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
    }
}
