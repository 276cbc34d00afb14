/*
 * Copies five views from the bound root into MainActivity's package-private fields by id and type.
 * Utils.findRequiredViewAsType fails with the quoted field name when a view is missing or has
 * another type.
 */
package com.solderex.cryptocurrency.screen.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.solderex.cryptocurrency.pro.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind(this) in MainActivity.onCreate reaches this constructor with the window's
     * decor view as source.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textview, "field 'mToolbarTitleTextView'", TextView.class);
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
    }

    /**
     * Empty, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {

    }
}
