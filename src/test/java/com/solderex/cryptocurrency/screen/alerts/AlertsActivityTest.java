/*
 * Checks the alert list screen against alerts stored through the worker test's insert helper.
 * setUp starts a local market-data server and fills the coin table. The single test runs one
 * sequence on the same screen: it reads the first row, flips its switch, pushes a repository
 * change through a PriceUpdateEvent, checks the two taps that open the editor, then removes both
 * rows by long press until the empty view shows. Started activities are read from Robolectric's
 * shadow rather than launched.
 */
package com.solderex.cryptocurrency.screen.alerts;

import static com.solderex.cryptocurrency.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.solderex.cryptocurrency.notification.alert.AlertNotificationWorkerTest.insert;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solderex.cryptocurrency.event.PriceUpdateEvent;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.repository.AlertRepository;
import com.solderex.cryptocurrency.screen.add_alert.AddAlertActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import marketdata.MarketDataServer;

/**
 * The alert list: rows from the database, the active switch, removal by long press, and the taps
 * that open the add/edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {

    private MarketDataServer server;
    private AlertRepository alerts;
    /**
     * Built inside the test; tearDown assumes it has been set.
     */
    private ActivityController<AlertsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        alerts = Preferences.getDatabase().getAlertRepository();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listSwitchesRemovesAndOpensAlerts() {
        // Inserted first, this alert is the first row.
        Alert btc = insert("BTC", "USD", Alert.Threshold.OVER, 70000, Alert.Frequency.ONCE);
        insert("ETH", "EUR", Alert.Threshold.UNDER, 3000, Alert.Frequency.ONCE);
        controller = Robolectric.buildActivity(AlertsActivity.class).setup();
        AlertsActivity activity = controller.get();
        // Runs the main looper so the stored alerts reach the list before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        View row = list.getChildAt(0);
        assertEquals("BTC/USD", ((TextView) row.findViewById(R.id.name_text_view)).getText());
        // Threshold OVER with value 70000 and a USD target renders as "Moves above: $70,000".
        assertEquals("Moves above: $70,000", ((TextView) row.findViewById(R.id.price_text_view)).getText());
        row.findViewById(R.id.active_switch).performClick();
        // The switch writes to the database at once, with no looper run in between.
        assertFalse(alerts.getById(btc.getId()).isActive());
        // The worker's saved flags reach the list shown.
        btc.setActive(true);
        alerts.update(btc);
        // The list reloads from the database on this event, so the switch shows the repository's
        // true flag again.
        EventBus.getDefault().post(new PriceUpdateEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Checkable) list.getChildAt(0).findViewById(R.id.active_switch)).isChecked());

        list.getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAlertActivity.class.getName(), edit.getComponent().getClassName());
        // A row tap passes the alert's id; -1 is only the default returned if the extra were
        // absent.
        assertEquals(btc.getId(), edit.getLongExtra("EXTRA_ALERT_ID", -1));
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add button opens the editor with no alert id, which means a new alert.
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("EXTRA_ALERT_ID"));

        // Long-pressing the second row (ETH) opens a dialog whose item 0 removes the alert; the
        // looper run lets the list drop the row.
        list.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alerts.getAll().size());
        // The database and the adapter both shrink to one.
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Removing the last alert leaves the list empty and shows the empty view.
        assertTrue(alerts.getAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
