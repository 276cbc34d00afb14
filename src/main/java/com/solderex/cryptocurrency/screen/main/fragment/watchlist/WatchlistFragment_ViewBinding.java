/*
 * Fills WatchlistFragment's recycler view, swipe layout and empty view fields from the inflated
 * layout by id. Each lookup is a required one, with the field's name given for the error message,
 * and two of them also check the view's type.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class WatchlistFragment_ViewBinding implements Unbinder {
    public WatchlistFragment_ViewBinding(WatchlistFragment target, View source) {
        // The text argument names the target field and is used only in the error raised when the
        // id is absent.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    /**
     * Empty, so unbinding leaves the fields holding their views.
     */
    @Override
    public void unbind() {
    }
}
