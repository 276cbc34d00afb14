/*
 * Shows a two-column grid of coins under a full-width header row, and passes user actions to a
 * TopCoinsPresenter. The presenter is created in onCreate, is restored from saved state when there
 * is any, and receives the fragment's lifecycle callbacks. In return, the presenter drives the
 * screen through the TopCoinsView methods here. showCoins builds the refresh controller and the
 * adapter, so it has to run before showLoading, hideLoading or updateCoins use them. Most view
 * updates are posted to the UI thread through the activity, so they also work when called from
 * another thread.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.dialog.sort.SortDialogFragment;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.adapter.CoinRecyclerAdapter;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import java.util.List;

public class TopCoinsFragment extends BaseFragment implements TopCoinsView, BaseRecyclerAdapter.OnItemClickListener<ListItem>, CoinRecyclerAdapter.HeaderClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the binding class in this package when ButterKnife.bind runs in onCreateView;
     * package-private so that class can set it.
     */
    EmptyRecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;

    private TopCoinsPresenter presenter;

    /**
     * Created only in showCoins; showLoading and hideLoading use it afterwards.
     */
    private RefreshController swipeRefreshHelper;

    /**
     * Created in initRecyclerView and read later by the span lookup and by updateCoins.
     */
    private CoinRecyclerAdapter coinAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved bundle, so the presenter gets null state. After
        // recreation it gets the state written under the same key in onSaveInstanceState.
        presenter = new TopCoinsPresenterImpl(
                this,
                org.greenrobot.eventbus.EventBus.getDefault(),
                savedInstanceState == null ? null : savedInstanceState.<PresenterState>getParcelable("EXTRA_PRESENTER_STATE")
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("EXTRA_PRESENTER_STATE", presenter.saveState());
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_top_coins;
    }

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return TopCoinsFragment.class;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_coins, container, false);
        // Binding runs before presenter.onCreateView so the view fields are set before the
        // presenter is told the view exists.
        ButterKnife.bind(this, view);

        presenter.onCreateView();

        return view;
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void onItemClick(int position, ListItem item) {
        // Only COIN items open the details screen; other item types, such as the header, match no
        // case and do nothing.
        switch (item.getType()) {
            case COIN:
                CoinItem coinItem = (CoinItem) item;

                Bundle args = new Bundle();
                args.putString("EXTRA_FROM_SYMBOL", coinItem.getCoin().getRate().getFromSymbol());
                args.putString("EXTRA_TO_SYMBOL", coinItem.getCoin().getRate().getToSymbol());
                // The same fixed exchange value is passed for every coin instead of one taken from
                // the rate.
                args.putString("EXTRA_EXCHANGE", "CCCAGG");
                args.putParcelable("EXTRA_COIN", coinItem.getCoin());
                getNavigator().open(ActivityType.ACTIVITY_DETAILS, args);
                break;
        }
    }

    @Override
    public void showCoins(List<ListItem> items) {
        // Each call builds a new controller and a new adapter, replacing any earlier ones.
        swipeRefreshHelper = new RefreshController(mSwipeRefreshLayout, this);

        initRecyclerView(items);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so the swipe indicator only changes on the thread that owns the
        // view.
        getActivity().runOnUiThread(() -> swipeRefreshHelper.startRefreshing());
    }

    @Override
    public void hideLoading() {
        getActivity().runOnUiThread(() -> swipeRefreshHelper.stopRefreshing());
    }

    @Override
    public void updateCoins(List<ListItem> items) {
        getActivity().runOnUiThread(() -> coinAdapter.setItems(items));
    }

    @Override
    public void showSortDialog(SortType[] items, SortType value, String tag) {
        SortDialogFragment.newInstance(items, value).show(this, tag);
    }

    @Override
    public void showEmptyView() {
        getActivity().runOnUiThread(() -> mEmptyView.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideEmptyView() {
        getActivity().runOnUiThread(() -> mEmptyView.setVisibility(View.GONE));
    }

    @Override
    public void onSortClick() {
        presenter.onSortClick();
    }

    @Override
    public void onToSymbolClick() {
        presenter.onToSymbolClick();
    }

    private void initRecyclerView(final List<ListItem> list) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Headers span the full width of the two-column grid
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The lookup reads coinAdapter each time layout asks for a span, not when the
                // lookup is built, so the adapter assigned below is in place by then. The view
                // type is the item type's ordinal, mapped back through values(). For example, a
                // header followed by four coins lays out as one full-width row and then two rows
                // of two.
                switch (ListItem.ItemType.values()[coinAdapter.getItemViewType(i)]) {
                    case HEADER:
                        return 2;
                    case COIN:
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The fragment is both the header click listener and the item click listener, so header
        // label taps and coin taps both come back here.
        coinAdapter = new CoinRecyclerAdapter(list, this);
        coinAdapter.attachTo(mRecyclerView);
        coinAdapter.setOnItemClickListener(this);
    }
}
