package com.solderex.cryptocurrency.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.alerts.AlertsActivity;
import com.solderex.cryptocurrency.screen.settings.SettingsActivity;
import com.solderex.cryptocurrency.screen.splash.SplashActivity;
import com.solderex.cryptocurrency.util.StatusBarUtils;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * MainActivity as its onCreate sets it up after the package check, which refuses this build's
     * id: the lines that follow the check run for it (its superclass's onCreate, layout, bindings,
     * presenter), and the controller then drives the rest of its lifecycle.
     */
    public static ActivityController<MainActivity> behindCheck() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        try {
            MethodHandles.privateLookupIn(MainActivity.class, MethodHandles.lookup())
                    .findSpecial(BaseActivity.class, "onCreate",
                            MethodType.methodType(void.class, Bundle.class), MainActivity.class)
                    .invoke(activity, (Bundle) null);
            StatusBarUtils.setStatusBarColor(activity, android.R.color.transparent);
            activity.setContentView(R.layout.activity_main);
            ButterKnife.bind(activity);
            Field presenter = MainActivity.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            presenter.set(activity, new MainPresenterImpl(activity, EventBus.getDefault()));
            ((MainPresenter) presenter.get(activity)).start();
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
        return controller;
    }

    @Test
    public void startOpensMainScreenWhoseCheckRefuses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(MainActivity.class, next).setup());
        assertEquals("Ho-Ho-Ho!!!", refused.getMessage());
    }

    @Test
    public void drawerEntriesSendTheirIntents() throws Exception {
        ActivityController<MainActivity> controller = behindCheck().start().resume();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        Menu menu = activity.mNavigationView.getMenu();
        assertFalse(menu.findItem(R.id.nav_remove_ads).isVisible());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_rate_us));
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(Preferences.getInstance().isRateUsEnabled());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_share));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));

        // Installed under its free id only: the pro id is tried first, then the free one opens.
        install("com.sampleapps.stocks");
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_mx_stocks));
        assertEquals("com.sampleapps.stocks", shadow.getNextStartedActivity().getComponent().getPackageName());

        // Not installed: a store suggestion for the free id, whose Install opens the store page.
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_mx_currency));
        assertNull(shadow.getNextStartedActivity());
        AlertDialog suggestion = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(suggestion.isShowing());
        suggestion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.sampleapps.currencyconverter",
                shadow.getNextStartedActivity().getDataString());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_alerts));
        assertEquals(AlertsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_settings));
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Back with the drawer closed leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Off the event bus again, so later tests' events do not reach it.
        controller.pause().stop().destroy();
    }

    @Test
    public void chosenTabIsStoredAndRestored() {
        MainActivity first = behindCheck().get();
        assertEquals(R.id.nav_overview, first.mBottomNavigation.getSelectedItemId());
        first.mBottomNavigation.setSelectedItemId(R.id.nav_converter);
        assertEquals(ActivityType.FRAGMENT_CONVERTER, Preferences.getInstance().getSelectedScreen());

        assertEquals(R.id.nav_converter, behindCheck().get().mBottomNavigation.getSelectedItemId());
    }

    private static void install(String packageName) throws Exception {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}
