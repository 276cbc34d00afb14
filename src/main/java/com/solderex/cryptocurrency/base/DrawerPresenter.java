package com.solderex.cryptocurrency.base;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solderex.cryptocurrency.event.ThemeChangedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the side drawer's state: a screen that comes back (update() on every start), or restarts
 * for a new theme, shows its content with the drawer closed.
 */
public class DrawerPresenter {

    private final DrawerLayout drawerLayout;

    public DrawerPresenter(View drawerLayout, DrawerView view) {
        this.drawerLayout = (DrawerLayout) drawerLayout;
    }

    public void update() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        }
    }

    /**
     * Closed before the restart, so the drawer does not come back open with the new theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ThemeChangedEvent event) {
        update();
    }

    public interface DrawerView {
        /**
         * The drawer has closed; the screen has nothing to add by default.
         */
        default void onDrawerClosed() {
        }
    }
}
