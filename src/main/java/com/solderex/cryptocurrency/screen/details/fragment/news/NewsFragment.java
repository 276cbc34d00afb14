/*
 * Shows a list of news items for the coin passed to the host activity, with pull-to-refresh, and
 * opens a tapped item in the web browser screen. onCreateView binds the views and builds a
 * NewsPresenterImpl, which reaches back through the NewsView methods. showProgress, hideProgress
 * and showNews wrap their work in runOnUiThread, so they can be called off the main thread.
 * Resume, pause and swipe events are forwarded to the presenter.
 */
package com.solderex.cryptocurrency.screen.details.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.details.fragment.news.adapter.NewsRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements NewsView,
        SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<News> {

    /**
     * Set by ButterKnife.bind in onCreateView from the recycler_view, swipe_refresh_layout and
     * empty_view ids, and null before that call.
     */
    EmptyRecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    View mEmptyView;

    private NewsPresenter presenter;

    private NewsRecyclerAdapter adapter;
    /**
     * Created in initView. showProgress and hideProgress dereference it, so initView must run
     * before either of them.
     */
    private RefreshController swipeRefreshHelper;

    private void initRecyclerView() {
        // The list is vertical. Change animations are then switched off so updated rows redraw in
        // place without a cross-fade. The cast relies on the recycler's item animator being a
        // SimpleItemAnimator.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Lets an enclosing scrolling parent handle scrolling instead of the list scrolling on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with an empty list, and showNews hands it the delivered items later.
        adapter = new NewsRecyclerAdapter(new ArrayList<>());
        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return NewsFragment.class;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void hideProgress() {
        getActivity().runOnUiThread(() -> {
            mEmptyView.setVisibility(View.GONE);
            swipeRefreshHelper.stopRefreshing();
        });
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
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding comes before the presenter is built, so the fields are already set if the
        // presenter calls back during onCreate.
        ButterKnife.bind(this, view);

        // RatesFragment reads the same intent extra, so both fragments describe one coin.
        Coin coin = getActivity().getIntent().getParcelableExtra("EXTRA_COIN");

        presenter = new NewsPresenterImpl(this, org.greenrobot.eventbus.EventBus.getDefault(), coin);
        presenter.onCreate();

        return view;
    }

    @Override
    public void showProgress() {
        getActivity().runOnUiThread(() -> swipeRefreshHelper.startRefreshing());
    }

    @Override
    public void initView() {
        initRecyclerView();
        swipeRefreshHelper = new RefreshController(mSwipeRefreshLayout, this);
    }

    @Override
    public void showNews(List<News> newsList) {
        getActivity().runOnUiThread(() -> {
            // The empty view is attached only once the first result has arrived
            if (mRecyclerView.getEmptyView() == null) {
                mRecyclerView.setEmptyView(mEmptyView);
            }
            adapter.setItems(newsList);
        });
    }

    @Override
    public void onItemClick(int position, News item) {
        Bundle bundle = new Bundle();
        // The browser screen receives the item's source as the site name, together with its URL.
        bundle.putString("EXTRA_SITE_NAME", item.getSource());
        bundle.putString("EXTRA_URL", item.getUrl());
        getNavigator().open(ActivityType.ACTIVITY_WEB_BROWSER, bundle);
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_news;
    }
}
