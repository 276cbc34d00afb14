/*
 * Fetches rates for every configured currency-pair widget in the background and then redraws the
 * widgets. Two unique WorkManager jobs share this worker: a one-time run enqueued by the provider,
 * flagged manual when the user taps refresh, and a 15-minute periodic run scheduled by the
 * receiver. Each run collects the pairs from CurrencyPairWidgetStorage and fetches them in one
 * blocking call. It writes matching rates back per widget id, stamps the update time and asks the
 * provider to redraw. When no widgets remain, it cancels both jobs.
 */
package com.solderex.cryptocurrency.widget.currency_pair;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.AppWidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class UpdateCurrencyWidgetWorker extends Worker {
    private static final String TAG = UpdateCurrencyWidgetWorker.class.getSimpleName();

    public UpdateCurrencyWidgetWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * The request waits for a network connection. REPLACE cancels any pending or running job of
     * the same name, so a burst of refresh taps leaves only the latest run.
     */
    public static void enqueueOneTimeUpdate(Context context, Boolean isManual) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UpdateCurrencyWidgetWorker.class)
                .addTag("com.example.cryptocurrency.prowidget.currency.action.UPDATE.ONETIME")
                .setInputData(new Data.Builder()
                        .putBoolean("com.example.cryptocurrency.prowidget.currency.action.UPDATE.DATA.MANUAL", isManual)
                        .build())
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                "com.example.cryptocurrency.prowidget.currency.action.UPDATE.ONETIME",
                ExistingWorkPolicy.REPLACE,
                workRequest);
    }

    public static void enqueuePeriodicUpdate(Context context) {
        // This cancels the one-time job as well as the old periodic one before scheduling, so any
        // queued one-time run is dropped too.
        cancelWork(context);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // 15 minutes is the shortest interval WorkManager allows for periodic work. The 1-second
        // initial delay makes the first run follow almost at once.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateCurrencyWidgetWorker.class, 15, TimeUnit.MINUTES)
                .addTag("com.example.cryptocurrency.prowidget.currency.action.UPDATE.PERIODIC")
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork(
                "com.example.cryptocurrency.prowidget.currency.action.UPDATE.PERIODIC",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest);
    }

    /**
     * Blocks the worker thread until the API call completes, which works because doWork runs off
     * the main thread. An interrupt or failed call is logged and yields null, and doWork handles
     * null the same as an empty list.
     */
    private List<Rate> fetchRates(List<Pair> pairs) {
        try {
            return Preferences.getApi().getRates(pairs, "CCCAGG").toFuture().get();
        } catch (InterruptedException | ExecutionException e) {
            AppLogger.getInstance().log(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Always reports success, even when the fetch fails, so WorkManager does not retry. The
     * periodic job simply tries again at its next interval.
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Data data = getInputData();
        boolean isManual = data.getBoolean("com.example.cryptocurrency.prowidget.currency.action.UPDATE.DATA.MANUAL", false);
        if (isManual) {
            // Only manual requests become a foreground run with a visible notification.
            showForegroundNotification();
        }

        if (AppWidgetUtils.hasWidgets()) {
            CurrencyPairWidgetStorage widgetStorage = new CurrencyPairWidgetStorage(getApplicationContext());
            List<Rate> rates = fetchRates(getWidgetPairs(widgetStorage));
            // A failed or empty fetch leaves the stored rates, the update time and the widgets
            // unchanged.
            if (rates != null && !rates.isEmpty()) {
                // The time is stamped before the redraw, so updateWidget sees a fresh time and
                // enqueues no further one-time run for 20 seconds.
                Preferences.getInstance().setLastWidgetUpdateTime(System.currentTimeMillis());
                saveRates(widgetStorage, rates);
                AppWidgetUtils.updateWidgets(getApplicationContext(), CurrencyPairWidgetProvider.class);
            }
        } else {
            // Once the last widget is gone, both jobs are cancelled, including the periodic one.
            cancelWork(getApplicationContext());
        }

        return ListenableWorker.Result.success();
    }

    /**
     * Cancelling by unique name stops both jobs, whichever job or caller runs this.
     */
    public static void cancelWork(Context context) {
        WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork("com.example.cryptocurrency.prowidget.currency.action.UPDATE.ONETIME");
        WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork("com.example.cryptocurrency.prowidget.currency.action.UPDATE.PERIODIC");
    }

    private void showForegroundNotification() {
        createNotificationChannel();
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "com.example.cryptocurrency.pro.WIDGET");
        notificationBuilder.setContentTitle(getApplicationContext().getResources().getString(R.string.widgets_update));
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_update);
        Notification notification = notificationBuilder.build();
        setForegroundAsync(new ForegroundInfo(201, notification));
    }

    // Create notification channel (needed for Api >= 26)
    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // With IMPORTANCE_NONE, notifications posted to this channel are not shown in the
            // shade. Creating the channel again with the same id does not add a second one.
            int importance = android.app.NotificationManager.IMPORTANCE_NONE;
            String name = getApplicationContext().getResources().getString(R.string.widgets);
            NotificationChannel mChannel = new NotificationChannel(
                    "com.example.cryptocurrency.pro.WIDGET",
                    name,
                    importance);

            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    // Collect necessary to fetch widget data
    private List<Pair> getWidgetPairs(CurrencyPairWidgetStorage widgetStorage) {
        // Widgets missing either symbol are skipped. Two widgets with the same pair both add it,
        // so the list can hold duplicates.
        List<Pair> pairs = new ArrayList<>();
        int[] widgetIds = AppWidgetUtils.getWidgetIds(CurrencyPairWidgetProvider.class);
        for (int widgetId : widgetIds) {
            String fromSymbol = widgetStorage.getFromSymbol(widgetId);
            String toSymbol = widgetStorage.getToSymbol(widgetId);
            if (fromSymbol != null && toSymbol != null) {
                pairs.add(new Pair(fromSymbol, toSymbol));
            }
        }
        return pairs;
    }

    // Save rate for each Widget
    private void saveRates(CurrencyPairWidgetStorage widgetStorage, List<Rate> rates) {
        Map<String, Rate> ratesMap = new HashMap<>();
        for (Rate rate : rates) {
            // Keys join the two symbols with no separator, so "BTC" and "USD" give "BTCUSD". A
            // later rate with the same key overwrites an earlier one.
            ratesMap.put(rate.getFromSymbol() + rate.getToSymbol(), rate);
        }
        int[] widgetIds = AppWidgetUtils.getWidgetIds(CurrencyPairWidgetProvider.class);
        for (int widgetId : widgetIds) {
            // Each widget gets the rate whose key matches its own symbols, so widgets that share a
            // pair also share one rate.
            Rate rate = ratesMap.get(widgetStorage.getFromSymbol(widgetId) + widgetStorage.getToSymbol(widgetId));
            // Rates without a price are not stored, which leaves the widget's previous rate in
            // place.
            if (rate != null && rate.getPrice() != null) {
                widgetStorage.setRate(rate, widgetId);
            }
        }
    }
}
