/*
 * Rates tab calls: onCreate shows the coin, onResume/onPause bracket bus listening, refresh
 * reloads.
 */
package com.solderex.cryptocurrency.screen.details.fragment.rates;

public interface RatesPresenter {

    void onCreate();

    void onResume();

    void onPause();

    void refresh();
}
