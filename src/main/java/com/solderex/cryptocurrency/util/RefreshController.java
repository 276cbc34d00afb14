package com.solderex.cryptocurrency.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Drives a screen's swipe-to-refresh spinner: a swipe goes to the listener, and the presenter's
 * loading calls start and stop the spinner.
 */
public class RefreshController {

    private final SwipeRefreshLayout swipeRefreshLayout;

    public RefreshController(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
