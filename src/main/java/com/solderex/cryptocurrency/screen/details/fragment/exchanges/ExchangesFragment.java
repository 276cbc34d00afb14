/*
 * Shows a swipe-refreshable list of per-market rates for the currency pair passed in the
 * activity's intent. The fragment is the passive view for an ExchangesPresenterImpl: lifecycle and
 * refresh events go to the presenter. The presenter reports back through onLoadingStarted,
 * showRates and onLoadingFinished, and each of these switches to the UI thread before touching
 * views. Tapping a rate opens the in-app browser for that market.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.details.fragment.exchanges.adapter.ExchangeRecyclerAdapter;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchanges fragment.
 */

public class ExchangesFragment extends BaseFragment implements ExchangesView, SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<Rate> {

    private ExchangesPresenter presenter;
    private ExchangeRecyclerAdapter adapter;
    private RefreshController refreshController;

    /**
     * Package-private so the binding class in this package can assign them; they stay null until
     * onCreateView binds the layout.
     */
    EmptyRecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_exchanges;
    }

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return ExchangesFragment.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchanges, container, false);
        ButterKnife.bind(this, view);
        // getStringExtra yields null when an extra is absent, and that null is passed to the
        // presenter unchanged.
        String fSymbol = getActivity().getIntent().getStringExtra("EXTRA_FROM_SYMBOL");
        String tSymbol = getActivity().getIntent().getStringExtra("EXTRA_TO_SYMBOL");
        // A new presenter is built on every onCreateView, after binding, so the view fields are
        // already set for anything the presenter calls back during onCreate.
        presenter = new ExchangesPresenterImpl(this,
                org.greenrobot.eventbus.EventBus.getDefault(),
                fSymbol,
                tSymbol);
        presenter.onCreate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void initViews() {
        setupRecyclerView();
        // refreshController is assigned only here, so initViews must run before any loading
        // callback uses it.
        refreshController = new RefreshController(mSwipeRefreshLayout, this);
    }

    @Override
    public void onLoadingStarted() {
        getActivity().runOnUiThread(() -> {
            mEmptyView.setVisibility(View.GONE);
            refreshController.startRefreshing();
        });
    }

    @Override
    public void showRates(List<Rate> rates) {
        getActivity().runOnUiThread(() -> {
            // The empty view is attached on the first result only, so an empty list shows nothing
            // before data arrives. onLoadingStarted hides it again for later loads.
            if (mRecyclerView.getEmptyView() == null) {
                mRecyclerView.setEmptyView(mEmptyView);
            }
            adapter.setItems(rates);
        });
    }

    @Override
    public void onLoadingFinished() {
        getActivity().runOnUiThread(() -> refreshController.stopRefreshing());
    }

    @Override
    public void onItemClick(int position, Rate item) {
        Exchange exchange = Preferences.getDatabase().getExchangeRepository().findExchange(item.getMarket());
        Bundle bundle = new Bundle();
        // When the market has no stored exchange, the market name becomes the title and the URL is
        // null.
        bundle.putString("EXTRA_SITE_NAME", exchange != null ? exchange.getName() : item.getMarket());
        bundle.putString("EXTRA_URL", exchange != null ? exchange.getUrl() : null);
        getNavigator().open(ActivityType.ACTIVITY_WEB_BROWSER, bundle);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ExchangeRecyclerAdapter(new ArrayList<>());
        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener(this);
    }
}
