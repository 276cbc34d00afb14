/*
 * Shows a swipe-to-refresh list of coins with their market caps, driven by a presenter built in
 * onCreate with the default EventBus and any saved presenter state. onCreateView binds the views
 * and notifies the presenter, which can call back showMarketCaps to create the refresh controller
 * and the adapter. updateItems, startRefreshing and stopRefreshing rely on both existing, so they
 * must come after it. Swipes, taps on the header's target symbol or sort label, and lifecycle
 * events go to the presenter, while taps on coin rows open the details screen directly.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.dialog.sort.SortDialogFragment;
import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.adapter.MarketCapRecyclerAdapter;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Market caps fragment
 */

public class MarketCapsFragment extends BaseFragment implements MarketCapsView, BaseRecyclerAdapter.OnItemClickListener<ListItem>,
        MarketCapRecyclerAdapter.HeaderClickListener, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout mSwipeRefreshLayout;
    EmptyRecyclerView mRecyclerView;
    View mEmptyView;

    private RefreshController mRefreshController;
    private MarketCapsPresenter mPresenter;
    private MarketCapRecyclerAdapter mAdapter;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return MarketCapsFragment.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_market_caps;
    }

    private void setupRecyclerView(List<ListItem> items) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Nested scrolling is off, so the list does not dispatch nested scroll events to its
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new MarketCapRecyclerAdapter(items, this);
        mAdapter.attachTo(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showMarketCaps(List<ListItem> items) {
        // Created before the adapter, and only here; starting or stopping refreshing would throw
        // if called before this runs.
        mRefreshController = new RefreshController(mSwipeRefreshLayout, this);
        setupRecyclerView(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the presenter gets the state saved by onSaveInstanceState under the same key. On a first
        // start it gets null.
        mPresenter = new MarketCapsPresenterImpl(this, EventBus.getDefault(),
                savedInstanceState != null ? savedInstanceState.getParcelable("EXTRA_PRESENTER_STATE") : null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the saved state is lost.
        outState.putParcelable("EXTRA_PRESENTER_STATE", mPresenter.getState());
    }

    @Override
    public void onSortClick() {
        // Header taps arrive here from the adapter and are passed on unchanged to the presenter.
        mPresenter.onSortClick();
    }

    @Override
    public void onToSymbolClick() {
        mPresenter.onToSymbolClick();
    }

    @Override
    public void showEmptyView() {
        // Wrapped in runOnUiThread so the presenter may call it from any thread; if the fragment
        // is detached, getActivity returns null and this throws.
        getActivity().runOnUiThread(() -> mEmptyView.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideEmptyView() {
        getActivity().runOnUiThread(() -> mEmptyView.setVisibility(View.GONE));
    }

    @Override
    public void onResume() {
        super.onResume();

        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mPresenter.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_caps, container, false);
        ButterKnife.bind(this, view);

        mPresenter.onCreateView();

        return view;
    }

    @Override
    public void onRefresh() {
        mPresenter.onRefresh();
    }

    @Override
    public void updateItems(List<ListItem> items) {
        // The adapter is created in showMarketCaps, so an update arriving before that throws.
        getActivity().runOnUiThread(() -> mAdapter.setItems(items));
    }

    @Override
    public void showSortDialog(SortType[] items, SortType selected, String tag) {
        // Unlike the thread-wrapped methods, this and showMarketCaps touch the UI directly and
        // must be called on the main thread.
        SortDialogFragment dialog = SortDialogFragment.newInstance(items, selected);
        dialog.show(this, tag);
    }

    @Override
    public void stopRefreshing() {
        getActivity().runOnUiThread(() -> mRefreshController.stopRefreshing());
    }

    @Override
    public void onItemClick(int position, ListItem listItem) {
        // Only MARKET_CAP rows open details; headers and other types are ignored. Such rows must
        // be CoinItems whose coin already carries a rate, since the symbols come from it, unlike
        // OverviewFragment, which assigns a USD rate first.
        switch (listItem.getType()) {
            case MARKET_CAP: {
                CoinItem coinItem = (CoinItem) listItem;

                Bundle extras = new Bundle();
                extras.putString("EXTRA_FROM_SYMBOL", coinItem.getCoin().getRate().getFromSymbol());
                extras.putString("EXTRA_TO_SYMBOL", coinItem.getCoin().getRate().getToSymbol());
                extras.putString("EXTRA_EXCHANGE", "CCCAGG");
                extras.putParcelable("EXTRA_COIN", coinItem.getCoin());

                getNavigator().open(ActivityType.ACTIVITY_DETAILS, extras);
                break;
            }
        }
    }

    @Override
    public void startRefreshing() {
        getActivity().runOnUiThread(() -> mRefreshController.startRefreshing());
    }
}
