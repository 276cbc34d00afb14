/*
 * Shows the user's watchlist of coins in a swipe-to-refresh list and passes user actions to a
 * WatchlistPresenter, which answers through the WatchlistView methods. The presenter is built in
 * onCreate from any saved state, initialized in onCreateView once the views are bound, and resumed
 * and paused with the fragment. showWatchlist creates the adapter and the refresh controller;
 * updateCoins, showProgress and hideProgress use them, so they need showWatchlist to have run
 * first. Those methods and the empty-view toggles post their work to the UI thread. A tap opens
 * the details screen, and a long press offers removal.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.dialog.add_favorite.AddFavoriteDialogFragment;
import com.solderex.cryptocurrency.dialog.sort.SortDialogFragment;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.screen.main.fragment.watchlist.adapter.WatchlistRecyclerAdapter;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WatchlistFragment extends BaseFragment implements WatchlistView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener<CoinItem>,
        BaseRecyclerAdapter.OnItemLongClickListener<CoinItem> {

    /**
     * WatchlistFragment_ViewBinding sets these when ButterKnife.bind runs in onCreateView, so they
     * are null before that.
     */
    EmptyRecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;

    /**
     * Created in onCreate, so it exists before onCreateView, onResume and onSaveInstanceState use
     * it.
     */
    private WatchlistPresenter presenter;
    /**
     * loadingIndicator and adapter are set only in showWatchlist and stay null until then.
     */
    private RefreshController loadingIndicator;
    private WatchlistRecyclerAdapter adapter;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return WatchlistFragment.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets the state saved by onSaveInstanceState under "EXTRA_PRESENTER_STATE", or null when
        // there is no saved bundle.
        presenter = new WatchlistPresenterImpl(
                this,
                EventBus.getDefault(),
                savedInstanceState == null ? null
                        : savedInstanceState.getParcelable("EXTRA_PRESENTER_STATE")
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate, or the saved state is dropped on restore.
        outState.putParcelable("EXTRA_PRESENTER_STATE", presenter.getState());
    }

    /**
     * Posts to the UI thread through getActivity(), so the fragment must be attached when this is
     * called.
     */
    @Override
    public void showEmptyView() {
        getActivity().runOnUiThread(() -> mEmptyView.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideEmptyView() {
        getActivity().runOnUiThread(() -> mEmptyView.setVisibility(View.GONE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast needs getActivity() to return a MainActivity. The title is set again on every
        // onResume, so this screen's title replaces any earlier one.
        presenter.onResume();
        ((MainActivity) getActivity()).setToolbarTitle(getTitleRes());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watchlist, container, false);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, so the fields set by WatchlistFragment_ViewBinding are filled
        // before the presenter can call back into this view.
        presenter.initialize();

        return view;
    }

    @Override
    public void showWatchlist(List<CoinItem> favorites) {
        // The options menu is enabled only once the list is shown, so the add and sort actions
        // appear after the first data.
        setHasOptionsMenu(true);
        initRecyclerView(favorites);
        // The controller gets the swipe layout and this fragment, which implements
        // OnRefreshListener and forwards onRefresh to the presenter.
        loadingIndicator = new RefreshController(
                mSwipeRefreshLayout,
                this
        );
    }

    @Override
    public void updateCoins(List<CoinItem> favorites) {
        // Replaces the adapter's items on the UI thread; the adapter from showWatchlist must
        // already exist.
        getActivity().runOnUiThread(() -> adapter.setItems(favorites));
    }

    private void initRecyclerView(List<CoinItem> favorites) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A null list becomes an empty ArrayList, so the adapter is never built on null.
        this.adapter = new WatchlistRecyclerAdapter(favorites == null ?
                new ArrayList<>() : favorites);

        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_watchlist, menu);
        // Menu items are inflated into the menu before the superclass call.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_watchlist:
                // The dialog is shown with this fragment as its host.
                new AddFavoriteDialogFragment().show(this);
                return true;
            case R.id.action_sort:
                // Sorting goes through the presenter, which supplies the types and the current
                // choice to showSortDialog.
                presenter.showSortDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showProgress() {
        getActivity().runOnUiThread(() -> loadingIndicator.startRefreshing());
    }

    @Override
    public void hideProgress() {
        getActivity().runOnUiThread(() -> loadingIndicator.stopRefreshing());
    }

    @Override
    public void showSortDialog(SortType[] types, SortType current) {
        SortDialogFragment.newInstance(types, current).show(this);
    }

    @Override
    public void onItemClick(int position, CoinItem coinItem) {
        Bundle bundle = new Bundle();
        // The details screen gets the rate's from and to symbols, a fixed exchange string and the
        // Coin itself as a Parcelable.
        bundle.putString("EXTRA_FROM_SYMBOL", coinItem.getCoin().getRate().getFromSymbol());
        bundle.putString("EXTRA_TO_SYMBOL", coinItem.getCoin().getRate().getToSymbol());
        bundle.putString("EXTRA_EXCHANGE", "CCCAGG");
        bundle.putParcelable("EXTRA_COIN", coinItem.getCoin());
        getNavigator().open(ActivityType.ACTIVITY_DETAILS, bundle);
    }

    @Override
    public void onItemLongClick(final int position, final CoinItem coinItem) {
        // The array has one entry, so index 0 is the remove action and any other index does
        // nothing.
        String[] array = new String[]{
                getString(R.string.action_remove)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(array, (dialog, which) -> {
            switch (which) {
                case 0:
                    // The position and item captured at the long press are passed on, not looked
                    // up again when the choice is made.
                    presenter.removeCoin(position, coinItem);
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_watchlist;
    }
}
