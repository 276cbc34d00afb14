/*
 * Lifecycle, menu clicks, loading relays to the tabs, and the coin-and-exchange state kept across
 * recreation.
 */
package com.solderex.cryptocurrency.screen.details;

public interface DetailsPresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onOptionsMenuCreated();

    void onAddAlertClick();

    void onWatchlistClick();

    void onRefreshClick();

    void onExchangeClick();

    void onShowLoading();

    void onHideLoading();

    DetailsState getState();
}
