/*
 * Hands the pager a fixed array of fragments given at construction: a position indexes straight
 * into the array, the count is its length, and a tab's title is read from that page's string
 * resource through the stored context.
 */
package com.solderex.cryptocurrency.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fixed row of pages, each tab named by its page's title resource.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final BaseFragment[] pages;

    public BaseFragmentPagerAdapter(Context context, FragmentManager fragmentManager, int behavior,
                                    BaseFragment... pages) {
        super(fragmentManager, behavior);
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned for a position each time; a position outside
        // 0..length-1 throws ArrayIndexOutOfBoundsException.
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
