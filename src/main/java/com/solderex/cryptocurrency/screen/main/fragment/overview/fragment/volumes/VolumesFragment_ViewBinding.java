/*
 * Looks up the fragment's list, swipe layout and empty view in the inflated layout by id and
 * stores them in its package-level fields, run when onCreateView calls ButterKnife.bind; a missing
 * or mistyped view makes the lookup throw.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class VolumesFragment_ViewBinding implements Unbinder {
    public VolumesFragment_ViewBinding(VolumesFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    /**
     * Leaves the bound fields set; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
