/*
 * Shows a tabbed pager of overview pages and hands its decisions to a presenter built in onCreate
 * with the default EventBus. onCreateView binds the views and then notifies the presenter, which
 * can call back showContent to turn on the options menu and attach the pager adapter and tabs. The
 * search menu action goes through the presenter, which answers with showSearch or
 * showToSymbolSearch to open a search dialog. openCoinDetails packs a coin into extras and opens
 * the details screen through the navigator. Resume, pause and destroy are forwarded to the
 * presenter.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyType;
import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.fragment.overview.adapter.OverviewPagerAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Overview fragment
 */

public class OverviewFragment extends BaseFragment implements OverviewView {

    ViewPager mViewPager;
    TabLayout mTabLayout;

    /**
     * Only assigned in onCreate. Every other method here uses it without a null check.
     */
    private OverviewPresenter mPresenter;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return OverviewFragment.class;
    }

    private void setupViewPager() {
        OverviewPagerAdapter adapter = new OverviewPagerAdapter(getContext(), getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so swiping back does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(3);
        // Tabs are built from the adapter's page titles and kept in step with the pager's
        // selection.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overview, container, false);
        // Binding must come before the presenter call, because showContent and the other view
        // callbacks use mViewPager and mTabLayout.
        ButterKnife.bind(this, view);

        mPresenter.onCreateView();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                mPresenter.onSearchClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new OverviewPresenterImpl(this, EventBus.getDefault());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        mPresenter.onResume();
        ((MainActivity) getActivity()).setToolbarTitle(getTitleRes());
    }

    @Override
    public void onPause() {
        super.onPause();

        mPresenter.onPause();
    }

    @Override
    public void openCoinDetails(Coin coin) {
        // Replaces whatever rate the coin had with one from its own symbol to USD, so a coin with
        // symbol BTC is sent as BTC to USD; the coin object passed in is changed.
        coin.setRate(new Rate(coin.getSymbol(), "USD"));

        Bundle extras = new Bundle();
        extras.putString("EXTRA_FROM_SYMBOL", coin.getRate().getFromSymbol());
        extras.putString("EXTRA_TO_SYMBOL", coin.getRate().getToSymbol());
        extras.putString("EXTRA_EXCHANGE", "CCCAGG");
        extras.putParcelable("EXTRA_COIN", coin);

        getNavigator().open(ActivityType.ACTIVITY_DETAILS, extras);
    }

    @Override
    public void showToSymbolSearch() {
        SearchCurrencyDialogFragment dialog = SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.CURRENCY);
        dialog.show(this, "DIALOG_TO_SYMBOL_TAG");
    }

    @Override
    public void showSearch() {
        SearchCurrencyDialogFragment dialog = SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.COIN);
        dialog.show(this, "DIALOG_SEARCH_TAG");
    }

    @Override
    public void showContent() {
        // The menu, and with it the search action, is only created once this is set, so it appears
        // only after content is shown.
        setHasOptionsMenu(true);

        setupViewPager();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_overview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_overview;
    }
}
