/*
 * Binds TopNewsFragment's list, swipe layout and empty view from the inflated layout by id, run
 * when onCreateView calls ButterKnife.bind; any missing view stops binding with an exception.
 */
package com.solderex.cryptocurrency.screen.main.fragment.top_news;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class TopNewsFragment_ViewBinding implements Unbinder {
    public TopNewsFragment_ViewBinding(TopNewsFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    /**
     * Leaves all three fields set; nothing is cleared.
     */
    @Override
    public void unbind() {
    }
}
