package com.solderex.cryptocurrency.screen.main.fragment.overview.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.MarketCapsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.TopCoinsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.VolumesFragment;

/**
 * The overview pages: top coins, market caps and volumes. Only the page on screen is resumed, so
 * only its presenter listens to the bus and takes the dialogs' answers.
 */
public class OverviewPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {
            R.string.fragment_title_top_coins,
            R.string.fragment_title_market_caps,
            R.string.fragment_title_volumes
    };

    private final Context context;

    public OverviewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TopCoinsFragment();
            case 1:
                return new MarketCapsFragment();
            default:
                return new VolumesFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
