/*
 * Shows a refreshable list of coin volume rows under a header row and acts as the view for a
 * presenter that makes the decisions. onCreate builds the presenter with this fragment, the
 * default EventBus and any state restored from the bundle, and onCreateView binds the views and
 * then calls presenter.onViewCreated. The presenter is expected to call showVolumes first, which
 * creates the adapter and refresh controller that updateVolumes, showRefreshing and hideRefreshing
 * use. Header taps, swipe refreshes and lifecycle calls are passed to the presenter, while taps on
 * volume rows open the details screen directly.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.dialog.sort.SortDialogFragment;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.adapter.VolumeRecyclerAdapter;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.item.VolumeItem;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Volumes fragment class
 */
public class VolumesFragment extends BaseFragment
        implements VolumesView,
        BaseRecyclerAdapter.OnItemClickListener<ListItem>,
        VolumeRecyclerAdapter.HeaderClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by VolumesFragment_ViewBinding when onCreateView binds the inflated layout; null before
     * that.
     */
    EmptyRecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;

    private VolumesPresenter presenter;
    private VolumeRecyclerAdapter adapter;
    /**
     * Created in showVolumes; the refresh methods dereference it, so they depend on showVolumes
     * having run.
     */
    private RefreshController refreshHelper;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return VolumesFragment.class;
    }

    /**
     * Each call builds a fresh adapter over the given list and replaces the previous one on the
     * list view.
     */
    private void setupRecyclerView(List<ListItem> items) {
        // Set layout manager
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        // Setup recycler view change animation
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Create and set adapter
        adapter = new VolumeRecyclerAdapter(items, this);
        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showVolumes(List<ListItem> items) {
        // Creates the refresh controller before the adapter; both are replaced on every call.
        refreshHelper = new RefreshController(mSwipeRefreshLayout, this);
        setupRecyclerView(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no bundle on first creation the presenter gets null state; on re-creation it gets
        // back the parcel saved under the same key in onSaveInstanceState.
        presenter = new VolumesPresenterImpl(
                this,
                EventBus.getDefault(),
                savedInstanceState == null
                        ? null
                        : savedInstanceState.getParcelable("EXTRA_PRESENTER_STATE")
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("EXTRA_PRESENTER_STATE", presenter.saveState());
    }

    @Override
    public void onSortClick() {
        presenter.onSortClick();
    }

    @Override
    public void onToSymbolClick() {
        presenter.onToSymbolClick();
    }

    @Override
    public void showEmptyView() {
        // Posted to the UI thread so the presenter may call this from any thread; the same holds
        // for the other view methods below that touch views.
        getBaseActivity().runOnUiThread(() ->
                mEmptyView.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideEmptyView() {
        getBaseActivity().runOnUiThread(() ->
                mEmptyView.setVisibility(View.GONE));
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
        View view = inflater.inflate(R.layout.fragment_volumes, container, false);
        ButterKnife.bind(this, view);

        // Called only after ButterKnife has bound the fields, so presenter callbacks made from
        // here can use them.
        presenter.onViewCreated();

        return view;
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void updateVolumes(List<ListItem> items) {
        getBaseActivity().runOnUiThread(() -> adapter.setItems(items));
    }

    @Override
    public void showSortDialog(SortType[] items, SortType selectedItem, String dialogTag) {
        SortDialogFragment.newInstance(items, selectedItem)
                .show(this, dialogTag);
    }

    @Override
    public void hideRefreshing() {
        getBaseActivity().runOnUiThread(() ->
                refreshHelper.stopRefreshing());
    }

    @Override
    public void onItemClick(int position, ListItem item) {
        // Only volume rows open details; a tap on the header row does nothing here.
        if (item.getType() == ListItem.ItemType.VOLUME) {
            VolumeItem volumeItem = (VolumeItem) item;

            // Fill details bundle
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_FROM_SYMBOL", volumeItem.getCoin().getRate().getFromSymbol());
            bundle.putString("EXTRA_TO_SYMBOL", volumeItem.getCoin().getRate().getToSymbol());
            // The exchange is a fixed string, not taken from the item.
            bundle.putString("EXTRA_EXCHANGE", "CCCAGG");
            bundle.putParcelable("EXTRA_COIN", volumeItem.getCoin());
            getNavigator().open(ActivityType.ACTIVITY_DETAILS, bundle);
        }
    }

    @Override
    public void showRefreshing() {
        getBaseActivity().runOnUiThread(() ->
                refreshHelper.startRefreshing());
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_volumes;
    }

}
