package com.solderex.cryptocurrency.screen.details.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.screen.details.fragment.chart.ChartFragment;
import com.solderex.cryptocurrency.screen.details.fragment.exchanges.ExchangesFragment;
import com.solderex.cryptocurrency.screen.details.fragment.news.NewsFragment;
import com.solderex.cryptocurrency.screen.details.fragment.rates.RatesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The details screen's tabs, titled by each page's title resource. Every page is resumed with
 * the screen, so each receives the screen's events.
 */
public class DetailsPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<BaseFragment> pages = new ArrayList<>();

    public DetailsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        pages.add(new ChartFragment());
        pages.add(new RatesFragment());
        pages.add(new ExchangesFragment());
        pages.add(new NewsFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(pages.get(position).getTitleRes());
    }
}
