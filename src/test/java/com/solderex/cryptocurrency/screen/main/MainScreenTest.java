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
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.splash.SplashActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * MainActivity as its onCreate sets it up after the package check, which refuses this build's
     * id: the activity is never created, its layout, bindings and presenter are.
     */
    static MainActivity behindCheck() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.setContentView(R.layout.activity_main);
        ButterKnife.bind(activity);
        new MainPresenterImpl(activity, EventBus.getDefault()).start();
        return activity;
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
        MainActivity activity = behindCheck();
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

        // Back with the drawer closed leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenTabIsStoredAndRestored() {
        MainActivity first = behindCheck();
        assertEquals(R.id.nav_overview, first.mBottomNavigation.getSelectedItemId());
        first.mBottomNavigation.setSelectedItemId(R.id.nav_converter);
        assertEquals(ActivityType.FRAGMENT_CONVERTER, Preferences.getInstance().getSelectedScreen());

        assertEquals(R.id.nav_converter, behindCheck().mBottomNavigation.getSelectedItemId());
    }

    private static void install(String packageName) throws Exception {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}
