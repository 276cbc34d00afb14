package com.solderex.cryptocurrency.screen.main.fragment.overview.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solderex.cryptocurrency.base.fragment.BaseFragmentPagerAdapter;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.MarketCapsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.TopCoinsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.VolumesFragment;

/**
 * The overview pages: top coins, market caps and volumes. Only the page on screen is resumed, so
 * only its presenter listens to the bus and takes the dialogs' picks.
 */
public class OverviewPagerAdapter extends BaseFragmentPagerAdapter {

    public OverviewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                new TopCoinsFragment(), new MarketCapsFragment(), new VolumesFragment());
    }
}
