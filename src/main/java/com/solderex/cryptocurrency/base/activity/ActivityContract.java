package com.solderex.cryptocurrency.base.activity;

import com.solderex.cryptocurrency.navigation.Navigator;

/**
 * What every screen offers, so that presenters and helpers can reach it through its view: its
 * class, its navigator and a restart.
 */
public interface ActivityContract {

    Class<? extends BaseActivity> getActivityClass();

    Navigator getNavigator();

    /**
     * Draws the screen again from scratch, e.g. with a theme that changed while it was shown.
     */
    void restart();

    /**
     * A screen whose presenter can load everything again, e.g. from the Retry action of
     * SnackbarHelper's no-connection bar.
     */
    interface RetryListener {
        void reloadPresenter();
    }
}
