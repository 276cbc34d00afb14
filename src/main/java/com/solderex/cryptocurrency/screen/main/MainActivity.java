/*
 * Hosts the main screen: a toolbar, a side drawer, a bottom navigation bar and a banner ad, and
 * turns their selections into navigator calls. onCreate checks the application id, binds the views
 * and starts a MainPresenterImpl. initView, part of MainView, is the only place that creates
 * drawerPresenter, so it has to have run before onStart registers that presenter on the event bus.
 * The bottom tab last chosen is saved in Preferences and reopened on the next launch. onStart and
 * onStop pair presenter subscribe/unsubscribe and event bus register/unregister calls.
 */
package com.solderex.cryptocurrency.screen.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.solderex.cryptocurrency.ads.admob.AdMobSmartBanner;
import com.solderex.cryptocurrency.base.DrawerPresenter;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.base.activity.DialogRetainedFragment;
import com.solderex.cryptocurrency.dialog.rate_us.RateUsDialog;
import com.solderex.cryptocurrency.helper.store.StoreHelper;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements
        MainView,
        NavigationView.OnNavigationItemSelectedListener,
        DrawerPresenter.DrawerView,
        DialogRetainedFragment.DialogResultListener {

    /**
     * Created in onCreate; restart, refresh, updateAds and the start/stop callbacks all go through
     * it.
     */
    private MainPresenter presenter;
    /**
     * Assigned only in initView, not in onCreate; onStart registers it on the event bus and calls
     * update on it.
     */
    private DrawerPresenter drawerPresenter;

    /**
     * Kept as a field so the load listener below can reach it to call fadeIn.
     */
    private AdMobSmartBanner adBanner;

    /**
     * Package-private so MainActivity_ViewBinding, in the same package, can assign them during
     * ButterKnife.bind in onCreate; they are null before that call.
     */
    Toolbar mToolbar;
    TextView mToolbarTitleTextView;
    DrawerLayout mDrawer;
    NavigationView mNavigationView;
    BottomNavigationView mBottomNavigation;

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return MainActivity.class;
    }

    // Private void

    private void initAds() {
        // The banner is attached to the activity's root content view and uses the main-screen ad
        // unit string resource.
        adBanner = new AdMobSmartBanner(findViewById(android.R.id.content), getString(R.string.ad_unit_id_banner_main));
        adBanner.setAdListener(new AdListener() {
            // The banner is faded in only when a load succeeds.
            @Override
            public void onAdLoaded() {
                adBanner.fadeIn();
            }
        });
        adBanner.loadAd();
    }

    private void initBottomNavigation() {
        // Restores the tab saved by the listener below. setSelectedItemId runs before that
        // listener is attached, so restoring neither triggers navigation nor saves the value
        // again; the screen is opened once explicitly instead.
        ActivityType activityType = Preferences.getInstance().getSelectedScreen();
        mBottomNavigation.setSelectedItemId(getMenuItemId(activityType));
        getNavigator().open(activityType);
        // Each tab opens its screen and then stores it as the selected screen, so getMenuItemId
        // can map it back to a tab on the next launch. Returning true keeps the tapped item shown
        // as selected, even for ids the switch does not handle.
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_watchlist:
                    getNavigator().open(ActivityType.FRAGMENT_WATCHLIST);
                    Preferences.getInstance().setSelectedScreen(ActivityType.FRAGMENT_WATCHLIST);
                    break;
                case R.id.nav_overview:
                    getNavigator().open(ActivityType.FRAGMENT_OVERVIEW);
                    Preferences.getInstance().setSelectedScreen(ActivityType.FRAGMENT_OVERVIEW);
                    break;
                case R.id.nav_converter:
                    getNavigator().open(ActivityType.FRAGMENT_CONVERTER);
                    Preferences.getInstance().setSelectedScreen(ActivityType.FRAGMENT_CONVERTER);
                    break;
                case R.id.nav_news:
                    getNavigator().open(ActivityType.FRAGMENT_TOP_NEWS);
                    Preferences.getInstance().setSelectedScreen(ActivityType.FRAGMENT_TOP_NEWS);
                    break;
            }
            return true;
        });
    }

    private void initDrawer() {
        // The toggle is added as a drawer listener so the toolbar's drawer icon follows the drawer
        // slide; syncState below aligns the icon with the drawer's current open or closed state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                mDrawer,
                mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        // This second listener forwards only the close event, to the activity's own
        // onDrawerClosed.
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                MainActivity.this.onDrawerClosed();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }
        });
        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);
        // The remove-ads entry is hidden here each time the drawer is set up.
        mNavigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
    }

    private void initToolbar() {
        // The built-in title is blanked because titles are shown in mToolbarTitleTextView through
        // setToolbarTitle.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    // Stops the app when it runs under another application id
    private void checkPackageName() {
        // The builder's text is reversed before it is compared with the package name; any mismatch
        // throws, and since this runs before super.onCreate the launch ends there.
        StringBuilder correctPackageName = new StringBuilder("ycnerrucotpyrc.vedatikin.moc");
        // Both suffixes are removed wherever they occur, so ids that differ only by them compare
        // the same.
        String packageName = getPackageName().replace(".debug", "").replace(".pro", "");
        if (!correctPackageName.reverse().toString().equals(packageName)) {
            throw new RuntimeException("Ho-Ho-Ho!!!");
        }
    }

    // Public void

    public void setToolbarTitle(int stringResId) {
        // Takes a string resource id; the converter fragment calls this from onResume so the title
        // follows the visible screen.
        mToolbarTitleTextView.setText(stringResId);
    }

    @Override
    public void restart() {
        presenter.restart();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer; only when the drawer is closed does the
        // navigator step back.
        if (mDrawer.isDrawerOpen(GravityCompat.START))
            mDrawer.closeDrawer(GravityCompat.START);
        else getNavigator().back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a failing check throws before any base-class setup or
        // layout inflation.
        checkPackageName();
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The presenter receives this activity as its view and the process-wide default EventBus.
        presenter = new MainPresenterImpl(this, EventBus.getDefault());
        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only refresh is handled here; every other item goes to the superclass.
        if (id == R.id.action_refresh) {
            presenter.refresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each subscribe and register here is undone in onStop; registering drawerPresenter relies
        // on initView having created it.
        presenter.subscribe();
        eventBus.register(this);
        eventBus.register(drawerPresenter);
        drawerPresenter.update();
        RateUsDialog.showIfNeeded(this, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
        eventBus.unregister(this);
        eventBus.unregister(drawerPresenter);
    }

    // View void

    @Override
    public void initView() {
        // The views are already bound here, because onCreate calls ButterKnife.bind before
        // starting the presenter.
        drawerPresenter = new DrawerPresenter(findViewById(R.id.drawer_layout), this);
        initToolbar();
        initDrawer();
        initBottomNavigation();
        initAds();
    }

    // OnNavigationItemSelectedListener void

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch ends by closing the drawer and returning true, including ids not listed.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_alerts:
                getNavigator().open(ActivityType.ACTIVITY_ALERTS);
                break;
            case R.id.nav_remove_ads:
                // Rate-us prompting is turned off after the user is sent to a store page, both
                // here and for the rate-us item.
                getNavigator().openStore("com.sampleapps.cryptocurrency.pro");
                Preferences.getInstance().setRateUsEnabled(false);
                break;
            case R.id.nav_mx_currency:
                // openApp is tried with two package names; when it returns false, StoreHelper
                // offers that app instead.
                if (!getNavigator().openApp("com.sampleapps.currencyconverter.pro", "com.sampleapps.currencyconverter")) {
                    StoreHelper.suggestApp(this, "com.sampleapps.currencyconverter", getString(R.string.mx_currency));
                }
                break;
            case R.id.nav_mx_stocks:
                if (!getNavigator().openApp("com.sampleapps.stockspro", "com.sampleapps.stocks")) {
                    StoreHelper.suggestApp(this, "com.sampleapps.stocks", getString(R.string.mx_stocks));
                }
                break;
            case R.id.nav_rate_us:
                getNavigator().openStore(getPackageName());
                Preferences.getInstance().setRateUsEnabled(false);
                break;
            case R.id.nav_share:
                getNavigator().share();
                break;
            case R.id.nav_settings:
                getNavigator().open(ActivityType.ACTIVITY_SETTINGS);
                break;
        }

        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // DialogResultListener void

    @Override
    public void updateAds() {
        // Passes the dialog's result straight to the presenter.
        presenter.updateAds();
    }

    // Other

    private int getMenuItemId(ActivityType activityType) {
        // default shares the overview branch, so any other saved ActivityType selects the overview
        // tab while initBottomNavigation still opens the saved type itself.
        switch (activityType) {
            default:
            case FRAGMENT_OVERVIEW:
                return R.id.nav_overview;
            case FRAGMENT_WATCHLIST:
                return R.id.nav_watchlist;
            case FRAGMENT_TOP_NEWS:
                return R.id.nav_news;
            case FRAGMENT_CONVERTER:
                return R.id.nav_converter;
        }
    }
}
