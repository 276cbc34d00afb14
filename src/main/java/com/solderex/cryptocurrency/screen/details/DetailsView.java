/*
 * DetailsPresenterImpl calls onCoinLoaded at creation and wraps each price request in showLoading
 * and hideLoading, calling showPrice on success.
 */
package com.solderex.cryptocurrency.screen.details;

import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.currency.Coin;

import java.util.List;

/**
 * The details screen as its presenter sees it.
 */
public interface DetailsView {

    void onCoinLoaded(Coin coin, String exchange);

    void showLoading();

    void hideLoading();

    void showPrice(Coin coin);

    /**
     * DetailsPresenterImpl passes showMessage as false when the menu is built and true after a
     * watchlist click.
     */
    void showWatchlistState(boolean isWatched, boolean showMessage);

    void showExchanges(List<Exchange> exchanges);

    void showExchange(String exchange);

    void showExchangeDropdown(boolean clickable);

    void showAddAlert(Pair pair);
}
