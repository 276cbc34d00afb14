package com.solderex.cryptocurrency.screen.main.fragment.overview.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.MarketCapsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.TopCoinsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.VolumesFragment;

/**
 * The overview pages: top coins, market caps and volumes, each tab named by its page's title. Only
 * the page on screen is resumed, so only its presenter listens to the bus and takes the dialogs'
 * picks.
 */
public class OverviewPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final BaseFragment[] pages = {new TopCoinsFragment(), new MarketCapsFragment(), new VolumesFragment()};

    public OverviewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(pages[position].getTitleRes());
    }
}
