/*
 * The rates tab's screen: the starting coin, each reloaded coin, and a progress indicator.
 */
package com.solderex.cryptocurrency.screen.details.fragment.rates;

import com.solderex.cryptocurrency.model.currency.Coin;

public interface RatesView {

    void onCoinLoaded(Coin coin);

    void showCoin(Coin coin);

    void showProgress();

    void hideProgress();
}
