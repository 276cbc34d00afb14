package com.solderex.cryptocurrency.screen.main;

import com.solderex.cryptocurrency.base.activity.ActivityContract;

/**
 * The main screen as its presenter sees it.
 */
public interface MainView extends ActivityContract {

    /**
     * Sets up the toolbar, drawer, bottom navigation with the stored tab, and the banner.
     */
    void initView();

    void recreate();
}
