/*
 * Drives the alert editor against a local market-data server. setUp starts the server, loads the
 * coin table from it and prepares WorkManager, and each test opens the screen through open(),
 * which waits for the last price to arrive. The first test saves a new alert, destroys that
 * screen, then reopens it by the stored id to edit it. Currency and exchange choices are injected
 * as the EventBus events the search dialogs post. Results are read back from the alert repository
 * and compared as one string built by describe().
 */
package com.solderex.cryptocurrency.screen.add_alert;

import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.dialog.search_exchange.event.SearchExchangeEvent;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.notification.alert.AlertNotificationWorkerTest;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.repository.AlertRepository;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import marketdata.MarketDataServer;

/**
 * The add/edit alert screen with last prices from the replacement server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAlertActivityTest {

    private MarketDataServer server;
    private AlertRepository alerts;
    /**
     * Each open() sets this and tearDown destroys the latest one, so every test must open a
     * screen.
     */
    private ActivityController<AddAlertActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        // Blocks until the coin table is filled, because the screen looks coins up by symbol.
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        alerts = Preferences.getDatabase().getAlertRepository();
        // Alerts saved by the screen need a usable WorkManager in the test process.
        AlertNotificationWorkerTest.useWorkManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void alertIsCreatedAndEditedThroughTheScreen() throws Exception {
        // The pair extra starts a new alert for that pair.
        AddAlertActivity activity = open(new Intent().putExtra("EXTRA_PAIR", new Pair("ETH", "EUR")));
        // The field holds the quotient of the two last prices rounded to cents: 3200 / 1.08 =
        // 2962.962… becomes 2962.96.
        EditText price = activity.findViewById(R.id.price_edit_text);
        // The last price prefills the field: ETH at 3200 USD, EUR at 1.08 USD.
        assertEquals("2962.96", price.getText().toString());

        activity.findViewById(R.id.threshold_text_view).performClick();
        // The threshold dialog is posted to the main looper, which must run before the latest
        // dialog can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Picking item 1 of the threshold list shows "Moves below" and is saved as UNDER;
        // frequency child 1 is saved as PERSISTENT.
        assertEquals("Moves below", ((TextView) activity.findViewById(R.id.threshold_text_view)).getText());
        ((RadioGroup) activity.findViewById(R.id.frequency_radio_group)).getChildAt(1).performClick();
        price.setText("3000");
        click(activity.findViewById(R.id.fab));

        // A valid save finishes the screen.
        assertTrue(activity.isFinishing());
        Alert alert = alerts.getAll().get(0);
        // With no exchange picked, the alert keeps the aggregate id, and the typed 3000 reads back
        // as the double 3000.0.
        assertEquals("ETH/EUR CCCAGG UNDER PERSISTENT 3000.0 true", describe(alert));
        // Destroyed here so the second open() can replace the controller that tearDown will
        // destroy.
        controller.pause().stop().destroy();

        // Edit: another coin clears the price for its own last price; an exchange is picked.
        activity = open(new Intent().putExtra("EXTRA_ALERT_ID", alert.getId()));
        price = activity.findViewById(R.id.price_edit_text);
        // An existing alert shows its stored value, not the live price.
        assertEquals("3000.0", price.getText().toString());
        EventBus.getDefault().post(new SearchCurrencyEvent(
                Preferences.getDatabase().getCoinRepository().findBySymbol("BTC"), "TAG_SEARCH_FROM_CURRENCY"));
        // Waits until the field is filled again, now with BTC's last price in EUR.
        awaitText(price);
        // The old 3000.0 is replaced because the from-currency changed.
        assertEquals("59259.26", price.getText().toString());
        // Picking an exchange leaves the typed price alone, as the saved 59259.26 below shows.
        EventBus.getDefault().post(new SearchExchangeEvent(new Exchange("Kraken")));
        click(activity.findViewById(R.id.fab));

        // Still one alert: saving an opened alert updates it instead of adding another.
        assertEquals(1, alerts.getAll().size());
        // Threshold and frequency survive the edit unchanged.
        assertEquals("BTC/EUR Kraken UNDER PERSISTENT 59259.26 true", describe(alerts.getById(alert.getId())));
    }

    @Test
    public void zeroPriceIsRefused() throws Exception {
        // An empty intent opens the editor for a new alert with no pair given.
        AddAlertActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.price_edit_text)).setText("0");
        click(activity.findViewById(R.id.fab));

        // The refusal shows a toast, leaves the screen open and stores nothing.
        assertEquals(activity.getString(R.string.price_must_be_greater_than_0), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(alerts.getAll().isEmpty());
    }

    // The button's listener ignores taps until the main looper has run once since the last one.
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins pair, exchange id, threshold, frequency, value and active flag with spaces, so one
     * assertion covers them all.
     */
    private static String describe(Alert alert) {
        return alert.getFromSymbol() + "/" + alert.getToSymbol() + " " + alert.getExchangeId() + " "
                + alert.getThreshold() + " " + alert.getFrequency() + " " + alert.getValue() + " " + alert.isActive();
    }

    private AddAlertActivity open(Intent intent) {
        // The component is set here so callers can pass a bare intent carrying only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), AddAlertActivity.class);
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(AddAlertActivity.class, intent).setup();
        AddAlertActivity activity = controller.get();
        // Returns only once the last price is shown, so tests see the prefilled field.
        awaitText(activity.findViewById(R.id.last_price_text_view));
        return activity;
    }

    // The last price arrives from the server on another thread, then on the main looper.
    private static void awaitText(TextView view) {
        waitFor(() -> view.getText().length() > 0);
    }
}
