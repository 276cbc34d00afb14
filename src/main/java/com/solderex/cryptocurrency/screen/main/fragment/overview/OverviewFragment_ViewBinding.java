/*
 * Assigns the fragment's pager and tab layout fields from the inflated view by id, through
 * ButterKnife.bind in onCreateView.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solderex.cryptocurrency.pro.R;

public class OverviewFragment_ViewBinding implements Unbinder {
    public OverviewFragment_ViewBinding(OverviewFragment fragment, View view) {
        // Throws if the id is absent or the view is not of the given type, naming the field in the
        // message.
        fragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        fragment.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
