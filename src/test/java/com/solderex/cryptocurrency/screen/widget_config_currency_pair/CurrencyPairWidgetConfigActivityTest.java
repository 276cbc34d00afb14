/*
 * Robolectric tests of the currency pair widget configuration screen, with prices from a local
 * MarketDataServer. setUp starts the server, prepares coins, WorkManager and Glide through the
 * provider test's setUpWidgetHost, and places a widget whose id open passes in the launch intent.
 * The first test changes each option through its dialog or the seek bar, checks the preview, then
 * presses the fab and checks the stored options, the drawn widget and the periodic work. The
 * second picks ETH through a search event and checks the preview's pair and price. tearDown uses
 * controller, so each test must call open.
 */
package com.solderex.cryptocurrency.screen.widget_config_currency_pair;

import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.widget.currency_pair.CurrencyPairWidgetProvider;
import com.solderex.cryptocurrency.widget.currency_pair.CurrencyPairWidgetProviderTest;
import com.solderex.cryptocurrency.widget.currency_pair.CurrencyPairWidgetStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import marketdata.MarketDataServer;

/**
 * The configuration screen, with prices from the server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyPairWidgetConfigActivityTest {

    private MarketDataServer server;
    /**
     * Kept so that tearDown can take the same activity through pause, stop and destroy.
     */
    private ActivityController<CurrencyPairWidgetConfigActivity> controller;
    private ShadowAppWidgetManager widgets;
    /**
     * Made fresh in each setUp and passed to the screen as EXTRA_APPWIDGET_ID; storage and the
     * drawn widget are read back under it.
     */
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        // The server starts before setUpWidgetHost, because filling the coins calls the API that
        // this server answers.
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        CurrencyPairWidgetProviderTest.setUpWidgetHost(RuntimeEnvironment.getApplication());
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The shadow binds a new widget id to the provider with this layout, so getViewFor can
        // later show what was drawn for it.
        widgetId = widgets.createWidget(CurrencyPairWidgetProvider.class, R.layout.widget_currency_pair);
    }

    @After
    public void tearDown() {
        // Stopped, the screen leaves the event bus, so later tests' events do not reach it.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void createStoresTheOptionsAndDrawsTheWidget() throws Exception {
        Activity activity = open();
        // The preview price comes from the server, so the check is passed to waitFor instead of
        // being made at once; 64,000.00 is BTC in USD from the default data.
        waitFor(() -> "64,000.00".equals(text(activity, R.id.widget_price_text_view)));
        assertEquals("60%", text(activity, R.id.opacity_value_text_view));

        // A white background forces black text; blue then keeps it.
        pick(activity, R.id.bg_color_layout, 1);
        assertEquals("Black", text(activity, R.id.text_color_value_text_view));
        // 0xFF000000 is opaque black as an ARGB int, the colour the preview text takes with the
        // Black choice.
        assertEquals(0xFF000000, textView(activity, R.id.widget_price_text_view).getCurrentTextColor());
        pick(activity, R.id.bg_color_layout, 2);
        assertEquals("Blue", text(activity, R.id.bg_color_value_text_view));
        assertEquals("Black", text(activity, R.id.text_color_value_text_view));
        // Item 0 of the text size list gives 17, which storage returns later as 17f.
        pick(activity, R.id.text_size_layout, 0);
        assertEquals(17f, textView(activity, R.id.widget_price_text_view).getTextSize(), 0);
        pick(activity, R.id.corners_layout, 0);
        assertEquals("Square", text(activity, R.id.corners_value_text_view));
        ((SeekBar) activity.findViewById(R.id.opacity_seek_bar)).setProgress(40);
        assertEquals("40%", text(activity, R.id.opacity_value_text_view));
        assertEquals(0.4f, activity.findViewById(R.id.widget_background_image_view).getAlpha(), 0.001);

        activity.findViewById(R.id.fab).performClick();
        // Lets ButterKnife's click debouncing, which is shared by all screens, take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        // The fab saves the options and ends the screen with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A new storage on the same context reads what the screen saved: background 2 (Blue), text
        // colour 0 (Black), size 17f, style 0 (Square), opacity 0.4 and the fetched rate of 64000.
        CurrencyPairWidgetStorage storage = new CurrencyPairWidgetStorage(activity);
        assertEquals("BTC", storage.getFromSymbol(widgetId));
        assertEquals("USD", storage.getToSymbol(widgetId));
        assertEquals(2, storage.getBackgroundColor(widgetId));
        assertEquals(0, storage.getTextColor(widgetId));
        assertEquals(17f, storage.getPriceTextSize(widgetId), 0);
        assertEquals(0, storage.getBackgroundStyle(widgetId));
        assertEquals(0.4f, storage.getOpacity(widgetId), 0.001);
        assertEquals(64000.0, storage.getRate(widgetId).getPrice(), 0);

        // The shadow's view for widgetId shows that the screen also drew the widget itself, not
        // only the preview.
        View widget = widgets.getViewFor(widgetId);
        assertEquals("64,000.00", ((TextView) widget.findViewById(R.id.widget_price_text_view)).getText().toString());
        // Saving leaves the periodic update enqueued under this unique work name.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(
                "com.example.cryptocurrency.prowidget.currency.action.UPDATE.PERIODIC").get().get(0).getState());
    }

    @Test
    public void currencyPickedInTheSearchReplacesThePairAndItsPrice() throws Exception {
        Activity activity = open();
        waitFor(() -> "64,000.00".equals(text(activity, R.id.widget_price_text_view)));

        // The click adds the search dialog under the from-currency tag; idling the main looper
        // lets that fragment transaction run before findFragmentByTag.
        activity.findViewById(R.id.from_currency_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_TAG_FROM_CURRENCY"));
        // Posts the event the search dialog sends for a picked coin; its tag tells the screen to
        // replace the from side of the pair.
        EventBus.getDefault().post(new SearchCurrencyEvent(
                Preferences.getDatabase().getCoinRepository().findBySymbol("ETH"), "FRAGMENT_TAG_FROM_CURRENCY"));

        // The symbols are checked straight after the post, so the pick is applied while the event
        // is delivered; the new price of 3,200.00 comes later from the server.
        assertEquals("ETH", text(activity, R.id.from_currency_symbol_text_view));
        assertEquals("ETH", text(activity, R.id.widget_from_currency_symbol_text_view));
        waitFor(() -> "3,200.00".equals(text(activity, R.id.widget_price_text_view)));
        // A fall is coloured on the default black background.
        assertEquals(activity.getColor(R.color.price_down), textView(activity, R.id.widget_change_text_view).getCurrentTextColor());
    }

    /**
     * Puts the widget id in an explicit intent and brings the screen to resumed; controller is
     * stored for tearDown.
     */
    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrencyPairWidgetConfigActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        controller = Robolectric.buildActivity(CurrencyPairWidgetConfigActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Clicks a settings row, takes the newest dialog as an AlertDialog, clicks the list entry at
     * item (passed as both position and id), then idles the main looper so the preview and labels
     * show the choice.
     */
    private static void pick(Activity activity, int row, int item) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView textView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return textView(activity, id).getText().toString();
    }
}
