/*
 * Calls RateUsDialog.showIfNeeded on a MainActivity instance and checks when the prompt appears
 * and what each of its buttons does. showsWith first sets every condition so that the prompt
 * should show, then undoes exactly one, so each assertion tests a single gate: the enabled flag,
 * the install age, the time since the prompt was last shown, or an active network. press forces
 * the prompt by passing true and clicks one button, so the tests can read the saved flag and any
 * activity that was started.
 */
package com.solderex.cryptocurrency.dialog.rate_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.screen.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * The prompt as MainActivity's onStart asks for it; the activity is built but never created, as
 * its package check refuses this build's id.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    /**
     * Three days passes both the install-age gate and the last-shown gate, while one day fails
     * each of them.
     */
    private static final long THREE_DAYS = TimeUnit.DAYS.toMillis(3);
    private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);

    private MainActivity activity;
    private Preferences preferences;
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).get();
        preferences = Preferences.getInstance();
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network present at start is saved so that every showsWith call can restore it after
        // a case has set it to null.
        network = connectivity.getActiveNetworkInfo();
    }

    /**
     * Opens every gate (enabled, installed and last shown three days ago, online), closes the one
     * that the test names, and tells whether a prompt came up.
     */
    private boolean showsWith(Runnable closeOneGate) {
        long now = System.currentTimeMillis();
        preferences.setRateUsEnabled(true);
        preferences.setRateUsLastShownTime(now - THREE_DAYS);
        installedAt(now - THREE_DAYS);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        closeOneGate.run();
        // A new prompt is detected by comparing the latest dialog before and after the call,
        // because earlier calls may have left a dialog showing.
        Dialog before = ShadowDialog.getLatestDialog();
        RateUsDialog.showIfNeeded(activity, false);
        Dialog after = ShadowDialog.getLatestDialog();
        return after != before && after.isShowing();
    }

    private void installedAt(long time) {
        // The shadow package manager lets the test set the install time that the install-age gate
        // compares against.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .firstInstallTime = time;
    }

    @Test
    public void promptPassesEachGate() {
        long start = System.currentTimeMillis();
        // With no gate closed the prompt shows and stamps the last-shown time with the current
        // time.
        assertTrue(showsWith(() -> { }));
        assertTrue(preferences.getRateUsLastShownTime() >= start);

        // Each call reopens every gate first, which matters because the call just before set the
        // last-shown time to now, so a false result comes only from the gate closed in the lambda.
        assertFalse(showsWith(() -> preferences.setRateUsEnabled(false)));
        assertFalse(showsWith(() -> installedAt(System.currentTimeMillis() - ONE_DAY)));
        assertFalse(showsWith(() -> preferences.setRateUsLastShownTime(System.currentTimeMillis() - ONE_DAY)));
        assertFalse(showsWith(() -> shadowOf(connectivity).setActiveNetworkInfo(null)));

        // Passing true shows the prompt even while it is disabled.
        preferences.setRateUsEnabled(false);
        RateUsDialog.showIfNeeded(activity, true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterKeepsThePromptNoAndRateTurnItOff() {
        // Later leaves the prompt enabled and starts nothing; No disables it; Rate disables it and
        // opens the store page for this package.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(preferences.isRateUsEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(preferences.isRateUsEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The flag is turned back on so the Rate button's effect on it can be seen.
        preferences.setRateUsEnabled(true);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(preferences.isRateUsEnabled());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void press(int button) {
        RateUsDialog.showIfNeeded(activity, true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work that the click posted before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
