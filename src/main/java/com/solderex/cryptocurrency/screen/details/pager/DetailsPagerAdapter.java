/*
 * Builds the details screen's pager from four fresh fragments (chart, rates, exchanges and news),
 * handed to BaseFragmentPagerAdapter when the adapter is made.
 */
package com.solderex.cryptocurrency.screen.details.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solderex.cryptocurrency.base.fragment.BaseFragmentPagerAdapter;
import com.solderex.cryptocurrency.screen.details.fragment.chart.ChartFragment;
import com.solderex.cryptocurrency.screen.details.fragment.exchanges.ExchangesFragment;
import com.solderex.cryptocurrency.screen.details.fragment.news.NewsFragment;
import com.solderex.cryptocurrency.screen.details.fragment.rates.RatesFragment;

/**
 * The details screen's tabs. Every page is resumed with the screen, so each receives the screen's
 * events.
 */
public class DetailsPagerAdapter extends BaseFragmentPagerAdapter {

    public DetailsPagerAdapter(Context context, FragmentManager fragmentManager) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT leaves off-screen pages resumed; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, the hidden pages would not be resumed.
        super(context, fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT,
                new ChartFragment(), new RatesFragment(), new ExchangesFragment(), new NewsFragment());
    }
}
