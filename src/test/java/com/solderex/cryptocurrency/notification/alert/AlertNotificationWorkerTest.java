/*
 * Runs AlertNotificationWorker against the market-data server and checks which alerts notify, how
 * their saved state changes, and what a notification opens. It also checks that the boot receiver
 * schedules the periodic check only when favourites exist, and that the worker cancels that check
 * when no alerts are stored. Before each test, setUp starts the server, installs a WorkManager
 * that runs tasks synchronously, and fills the coin table. A price is moved by restarting the
 * server on the same port with edited data. The static helpers are shared with other test classes.
 */
package com.solderex.cryptocurrency.notification.alert;

import static com.solderex.cryptocurrency.TestSupport.BTC_LINE;
import static com.solderex.cryptocurrency.TestSupport.restartWith;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.notification.NotificationStarterReceiver;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.AlertRepository;
import com.solderex.cryptocurrency.screen.splash_details.SplashDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import marketdata.MarketDataServer;

/**
 * The periodic alert check against prices computed by the replacement server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertNotificationWorkerTest {

    /**
     * The tag that workInfos looks the scheduled check up by; if it differs from the tag the
     * receiver schedules under, the lookup returns an empty list.
     */
    private static final String WORK_TAG = "com.solderex.cryptocurrency.proalert.action.UPDATE";

    private MarketDataServer server;
    private Context context;
    private AlertRepository alerts;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        context = RuntimeEnvironment.getApplication();
        // This has to happen before the receiver or worker asks for WorkManager, so that
        // getInstance returns this synchronous manager.
        useWorkManager(context);
        // Alerts refer to coins, so the coin table is filled from the server first.
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        alerts = Preferences.getDatabase().getAlertRepository();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    @After
    public void tearDown() {
        // A test may have replaced server with a restarted instance, so this stops whichever
        // server is current.
        server.stop();
    }

    @Test
    public void alertsFireOnCrossingAndOnceAlertsAreDisabled() throws Exception {
        // BTC is at 64000 USD, ETH at 3200 USD.
        Alert btc = insert("BTC", "USD", Alert.Threshold.OVER, 60000, Alert.Frequency.PERSISTENT);
        // ETH at 3200 is under 3500 and XRP is above 0.5, so all three alerts fire on the first
        // run; ETH's ONCE frequency then makes it inactive, while BTC's PERSISTENT alert stays
        // active.
        Alert eth = insert("ETH", "USD", Alert.Threshold.UNDER, 3500, Alert.Frequency.ONCE);
        insert("XRP", "USD", Alert.Threshold.OVER, 0.5, Alert.Frequency.ONCE);

        runWorker();
        // Each alert keeps its own notification, and its tap opens its own pair.
        assertEquals(3, notifications.size());
        // Each notification is posted under its alert's id, so one alert's notice never replaces
        // another's.
        Notification notification = notifications.getNotification((int) btc.getId());
        assertEquals("Price alert BTC/USD", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("BTC is above $60,000", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("BTC", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("EXTRA_FROM_SYMBOL"));

        assertTrue(alerts.getById(btc.getId()).isActive());
        // The crossed flag records that BTC is already above its target, and this is what keeps
        // the next run silent.
        assertTrue(alerts.getById(btc.getId()).isThresholdCrossed());
        assertFalse(alerts.getById(eth.getId()).isActive());

        // Still above: silent.
        manager.cancelAll();
        // The tray was cleared just before this run, so any count here comes from this run alone.
        runWorker();
        assertEquals(0, notifications.size());

        // The price falls back below the target, then rises above it again.
        server = restartWith(server, BTC_LINE, "|64000|", "|55000|");
        // At 55000, BTC is below 60000, so nothing is posted and the crossed flag is reset, which
        // lets the next rise fire again.
        runWorker();
        assertEquals(0, notifications.size());
        assertFalse(alerts.getById(btc.getId()).isThresholdCrossed());

        server.stop();
        // The default data puts BTC back at 64000, a new crossing above 60000 for the persistent
        // alert; the two ONCE alerts post nothing, so exactly one notification appears.
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        runWorker();
        assertEquals(1, notifications.size());
        // A tap opens the pair's details through SplashDetailsActivity.
        Intent intent = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BTC", intent.getStringExtra("EXTRA_FROM_SYMBOL"));
        assertEquals("USD", intent.getStringExtra("EXTRA_TO_SYMBOL"));
    }

    @Test
    public void starterReceiverSchedulesAndWorkerWithoutAlertsCancels() throws Exception {
        NotificationStarterReceiver receiver = new NotificationStarterReceiver();
        // With no favourites stored, the receiver schedules nothing, so no work carries the tag.
        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(workInfos().isEmpty());

        // Only with favourite coins does the receiver start the checks.
        Preferences.getDatabase().getFavoriteRepository().add("BTC", "USD");
        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(WorkInfo.State.ENQUEUED, workInfos().get(0).getState());

        runWorker();
        // With no alerts stored, the worker cancels its own periodic work, which then shows as
        // CANCELLED under the same tag.
        assertEquals(WorkInfo.State.CANCELLED, workInfos().get(0).getState());
    }

    /**
     * A WorkManager of this test's application that runs its tasks at once; the manifest's
     * initialiser does not run here. AddAlertActivityTest uses it too.
     */
    public static void useWorkManager(Context context) {
        // Both executors run each task on the calling thread, so enqueue and cancel take effect
        // before the call returns and states can be read at once.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the instance that WorkManager.getInstance returns for the rest of
        // the process.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    /**
     * A stored active alert on all exchanges; AlertsActivityTest uses it too.
     */
    public static Alert insert(String from, String to, Alert.Threshold threshold, double value,
                               Alert.Frequency frequency) {
        // The alert is saved through the repository that the worker reads, and the same object is
        // returned so its id can be looked up later.
        Alert alert = new Alert();
        alert.setFromSymbol(from);
        alert.setToSymbol(to);
        alert.setExchangeId("CCCAGG");
        alert.setThreshold(threshold);
        alert.setValue(value);
        alert.setFrequency(frequency);
        alert.setActive(true);
        Preferences.getDatabase().getAlertRepository().insert(alert);
        return alert;
    }

    private List<WorkInfo> workInfos() throws Exception {
        // get blocks on the future, which the synchronous executors have already completed by this
        // point.
        return WorkManager.getInstance(context).getWorkInfosByTag(WORK_TAG).get();
    }

    // The worker waits for the coin's icon, which Glide allows only off the main thread.
    private void runWorker() throws Exception {
        // A new single thread keeps doWork off the main thread, and it is shut down after each
        // run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The parameters are built by hand because the worker is constructed directly instead of
        // being scheduled through WorkManager.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, executor,
                null, null, null, null);
        // get blocks for at most 30 seconds until doWork finishes; a failure inside the worker is
        // rethrown wrapped in ExecutionException, and too long a run throws TimeoutException.
        executor.submit(() -> new AlertNotificationWorker(context, parameters).doWork())
                .get(30, TimeUnit.SECONDS);
        executor.shutdown();
    }
}
