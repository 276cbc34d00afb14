/*
 * Robolectric tests of the currency pair widget, its update worker and its receivers, with prices
 * from a local MarketDataServer. Widgets are placed through the shadow AppWidgetManager and given
 * a pair in CurrencyPairWidgetStorage, which is keyed by widget id. The tests draw widgets from
 * storage, click the drawn views, and start enqueued work directly through runWork, then check
 * storage, the redrawn views, started components and the states of the unique works.
 * setUpWidgetHost is public and static because the configuration screen's test shares it.
 */
package com.solderex.cryptocurrency.widget.currency_pair;

import static com.solderex.cryptocurrency.TestSupport.BTC_LINE;
import static com.solderex.cryptocurrency.TestSupport.restartWith;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.notification.alert.AlertNotificationWorkerTest;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.splash_details.SplashDetailsActivity;
import com.solderex.cryptocurrency.util.AppWidgetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.InputStream;
import java.nio.file.Paths;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The widget, its taps, worker and receiver, with prices from the server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyPairWidgetProviderTest {

    /**
     * Unique work names the worker enqueues under; work looks up the latest WorkInfo by these.
     */
    private static final String ONE_TIME = "com.example.cryptocurrency.prowidget.currency.action.UPDATE.ONETIME";
    private static final String PERIODIC = "com.example.cryptocurrency.prowidget.currency.action.UPDATE.PERIODIC";

    private MarketDataServer server;
    private Context context;
    private ShadowAppWidgetManager widgets;
    private CurrencyPairWidgetStorage storage;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        setUpWidgetHost(context);
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        storage = new CurrencyPairWidgetStorage(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Coins from the server, a WorkManager of this test's application, and no icon fetched from
     * outside hosts.
     */
    public static void setUpWidgetHost(Context context) {
        // Blocks until the coins from the server's API are in the database, so every test starts
        // with them stored.
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        AlertNotificationWorkerTest.useWorkManager(context);
        // Replaces all GlideUrl loaders with NoFetch; because NoFetch handles no URL, Glide loads
        // no coin icon.
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new NoFetch());
    }

    /**
     * One object serves as both factory and loader: build hands back this same instance.
     */
    private static class NoFetch implements ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
            return this;
        }

        public void teardown() {
        }

        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            return null;
        }

        public boolean handles(GlideUrl url) {
            return false;
        }
    }

    @Test
    public void drawsFromStorageAndItsTapsRefreshOrOpenDetails() throws Exception {
        int id = placeWidget("BTC");
        // In this test, background 0 and text colour 1 draw the price in opaque white
        // (0xFFFFFFFF).
        storage.setBackgroundColor(0, id);
        storage.setTextColor(1, id);
        storage.setPriceTextSize(30f, id);
        // The rate is fetched from the server with a blocking call and stored before drawing, so
        // the view shows 64,000.00 at once.
        storage.setRate(Preferences.getApi().getRate("BTC", "USD", "CCCAGG").blockingGet(), id);
        draw();

        View view = widgets.getViewFor(id);
        assertEquals("BTC", text(view, R.id.widget_from_currency_symbol_text_view));
        assertEquals("USD", text(view, R.id.widget_to_currency_symbol_text_view));
        assertEquals("64,000.00", text(view, R.id.widget_price_text_view));
        // The default data's BTC change is positive, so it gets the up arrow and the price_up
        // colour.
        assertEquals("▲ 2.50%", text(view, R.id.widget_change_text_view));
        assertEquals(context.getColor(R.color.price_up), textView(view, R.id.widget_change_text_view).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, textView(view, R.id.widget_price_text_view).getCurrentTextColor());
        // Never updated: the drawing asks for an automatic update.
        assertEquals(WorkInfo.State.ENQUEUED, work(ONE_TIME).getState());

        // Restarts the server with 64000 in the BTC line swapped for 65000, so the refreshed price
        // can be told from the first one.
        server = restartWith(server, BTC_LINE, "|64000|", "|65000|");
        view.findViewById(R.id.widget_refresh_view).performClick();
        // Idling lets the click's pending intent be handled, and that enqueues the one-time
        // update.
        shadowOf(Looper.getMainLooper()).idle();
        WorkInfo refresh = work(ONE_TIME);
        assertEquals(WorkInfo.State.ENQUEUED, refresh.getState());
        runWork(refresh);

        assertEquals(65000.0, storage.getRate(id).getPrice(), 0);
        // A successful update records a last update time above 0; the failure test checks that it
        // stays at 0.
        assertTrue(Preferences.getInstance().getLastWidgetUpdateTime() > 0);
        waitFor(() -> "65,000.00".equals(text(widgets.getViewFor(id), R.id.widget_price_text_view)));
        assertFalse(text(widgets.getViewFor(id), R.id.widget_time_text_view).isEmpty());
        // A manual update runs in the foreground; a fresh one asks for no further update.
        assertEquals("androidx.work.impl.foreground.SystemForegroundService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The same id as the refresh means no new one-time work was enqueued after the update.
        assertEquals(refresh.getId(), work(ONE_TIME).getId());

        // A tap on the root opens the details screen with the pair and the coin as extras.
        widgets.getViewFor(id).findViewById(R.id.widget_root_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BTC", intent.getStringExtra("EXTRA_FROM_SYMBOL"));
        assertEquals("USD", intent.getStringExtra("EXTRA_TO_SYMBOL"));
        // The tap carries the rate of the latest drawing.
        Rate tapped = ((Coin) intent.getParcelableExtra("EXTRA_COIN")).getRate();
        assertEquals("BTC", tapped.getFromSymbol());
        assertEquals(65000.0, tapped.getPrice(), 0);
    }

    @Test
    public void deletingAWidgetClearsOnlyItsStorage() {
        int deleted = placeWidget("BTC");
        int kept = placeWidget("ETH");
        storage.setRate(new Rate("BTC", "USD"), deleted);

        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, deleted);
        // The provider is called directly with the deleted broadcast for one id only.
        new CurrencyPairWidgetProvider().onReceive(context, intent);

        assertNull(storage.getFromSymbol(deleted));
        assertNull(storage.getRate(deleted));
        // The other widget's pair survives, so deletion is limited to the given id.
        assertEquals("ETH", storage.getFromSymbol(kept));
    }

    @Test
    public void failedFetchKeepsTheStoredRateAndTime() throws Exception {
        int id = placeWidget("BTC");
        Rate rate = new Rate("BTC", "USD");
        rate.setPrice(1.0);
        storage.setRate(rate, id);
        // With the server stopped, the fetch the worker makes fails.
        server.stop();

        UpdateCurrencyWidgetWorker.enqueueOneTimeUpdate(context, false);
        runWork(work(ONE_TIME));

        assertEquals(1.0, storage.getRate(id).getPrice(), 0);
        // Neither the stored price of 1.0 nor the last update time of 0 is touched by the failed
        // fetch.
        assertEquals(0L, Preferences.getInstance().getLastWidgetUpdateTime());
    }

    @Test
    public void receiverAndWorkerKeepTheScheduleOnlyWhileWidgetsArePlaced() throws Exception {
        UpdateCurrencyWidgetReceiver receiver = new UpdateCurrencyWidgetReceiver();
        UpdateCurrencyWidgetWorker.enqueueOneTimeUpdate(context, false);
        // With no widget placed, boot cancels the one-time work that was pending.
        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(WorkInfo.State.CANCELLED, work(ONE_TIME).getState());

        UpdateCurrencyWidgetWorker.enqueueOneTimeUpdate(context, false);
        // Run with no widget placed, the worker leaves its work cancelled.
        runWork(work(ONE_TIME));
        assertEquals(WorkInfo.State.CANCELLED, work(ONE_TIME).getState());

        placeWidget("BTC");
        // Once a widget is placed, boot schedules the periodic update.
        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(WorkInfo.State.ENQUEUED, work(PERIODIC).getState());
    }

    /**
     * Places a widget for fromSymbol to USD with no rate stored and returns its id.
     */
    private int placeWidget(String fromSymbol) {
        int id = widgets.createWidget(CurrencyPairWidgetProvider.class, R.layout.widget_currency_pair);
        storage.setFromSymbol(fromSymbol, id);
        storage.setToSymbol("USD", id);
        return id;
    }

    private void draw() {
        // Redraws every widget of the provider, then idles the main looper so the views are
        // updated before the checks.
        AppWidgetUtils.updateWidgets(context, CurrencyPairWidgetProvider.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the work as the scheduler would once the network is up.
     */
    private void runWork(WorkInfo info) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Starting by id sets aside the work's constraints; the wait ends once its state is
        // finished (succeeded, failed or cancelled).
        workManager.startWork(info.getId().toString());
        waitFor(() -> workManager.getWorkDatabase().workSpecDao().getState(info.getId().toString()).isFinished());
    }

    private WorkInfo work(String uniqueName) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
        // Takes the last entry of the unique work's list; an empty list makes get throw.
        return infos.get(infos.size() - 1);
    }

    private static TextView textView(View view, int id) {
        return view.findViewById(id);
    }

    private static String text(View view, int id) {
        return textView(view, id).getText().toString();
    }
}
