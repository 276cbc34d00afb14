/*
 * Shows a refreshable list of news articles and acts as the view for a presenter that supplies
 * them. The presenter is built in onCreate, told when the view is created and destroyed, and
 * paused and resumed with the fragment; it calls showNews to build the adapter and refresh
 * controller, then updateNews, showRefreshing and hideRefreshing. The empty view is attached to
 * the list only on the first updateNews, so it cannot appear before any data has loaded. Tapping
 * an article opens the web browser screen with its source name and URL.
 */
package com.solderex.cryptocurrency.screen.main.fragment.top_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.details.fragment.news.adapter.NewsRecyclerAdapter;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Top news fragment class
 */
public class TopNewsFragment extends BaseFragment
        implements TopNewsView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener<News> {

    EmptyRecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;

    private TopNewsPresenter presenter;
    private NewsRecyclerAdapter adapter;
    /**
     * Created in showNews, after the adapter; the refresh methods depend on it.
     */
    private RefreshController refreshHelper;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return TopNewsFragment.class;
    }

    private void setupRecyclerView(List<News> items) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        // Setup recycler view change animation
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        // A null list from the presenter becomes an empty one, so the adapter always starts with a
        // list.
        adapter = new NewsRecyclerAdapter(items != null ? items : new ArrayList<>());
        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showNews(List<News> items) {
        setupRecyclerView(items);
        refreshHelper = new RefreshController(mSwipeRefreshLayout, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TopNewsPresenterImpl(this, EventBus.getDefault());
    }

    /**
     * Besides resuming the presenter, sets the toolbar title; the cast assumes the host activity
     * is a MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        ((MainActivity) getBaseActivity()).setToolbarTitle(getTitleRes());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_news, container, false);
        ButterKnife.bind(this, view);

        presenter.onViewCreated();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the base class tears down the view.
        presenter.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void updateNews(List<News> items) {
        getBaseActivity().runOnUiThread(() -> {
            // Attaches the empty view only once, on the first update, so it stays hidden while the
            // first load is pending.
            if (mRecyclerView.getEmptyView() == null) {
                mRecyclerView.setEmptyView(mEmptyView);
            }
            adapter.setItems(items);
        });
    }

    @Override
    public void hideRefreshing() {
        getBaseActivity().runOnUiThread(() ->
                refreshHelper.stopRefreshing());
    }

    @Override
    public void onItemClick(int position, News item) {
        Bundle bundle = new Bundle();
        // The web screen gets the article's source as its site name and the article URL.
        bundle.putString("EXTRA_SITE_NAME", item.getSource());
        bundle.putString("EXTRA_URL", item.getUrl());
        getNavigator().open(ActivityType.ACTIVITY_WEB_BROWSER, bundle);

    }

    @Override
    public void showRefreshing() {
        getBaseActivity().runOnUiThread(() -> {
            // Hides the empty view while loading so it does not show beside the refresh indicator.
            mEmptyView.setVisibility(View.GONE);
            refreshHelper.startRefreshing();
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_news;
    }
}
