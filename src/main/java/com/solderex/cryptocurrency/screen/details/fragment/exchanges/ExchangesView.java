/*
 * Called by ExchangesPresenterImpl: setup once, then onLoadingStarted, showRates on success, and
 * onLoadingFinished either way.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges;

import com.solderex.cryptocurrency.model.Rate;

import java.util.List;

public interface ExchangesView {

    void initViews();

    void onLoadingStarted();

    void showRates(List<Rate> rates);

    void onLoadingFinished();
}
