/*
 * Runs a periodic background job that checks stored price alerts against freshly fetched rates and
 * posts one notification for each alert whose threshold is newly crossed. scheduleUpdates replaces
 * any earlier schedule with a unique periodic request that needs a network connection, and
 * cancelUpdates removes it by the same tag. Each run, doWork either cancels the schedule when no
 * alerts are stored or calls checkAlerts. checkAlerts fetches the rates for all alert pairs in one
 * blocking call, matches them by symbols, updates and saves each alert's state, and then posts a
 * PriceUpdateEvent.
 */
package com.solderex.cryptocurrency.notification.alert;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solderex.cryptocurrency.event.PriceUpdateEvent;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.notification.NotificationHelper;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.splash_details.SplashDetailsActivity;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class AlertNotificationWorker extends Worker {

    private static final String TAG = "AlertNotificationWorker";

    public AlertNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Cancels by tag, and the same string is also the unique work name in scheduleUpdates. doWork
     * calls this once the last alert is gone, so the job stops itself.
     */
    public static void cancelUpdates(Context context) {
        WorkManager.getInstance(context.getApplicationContext())
                .cancelAllWorkByTag("com.solderex.cryptocurrency.proalert.action.UPDATE");
    }

    public static void scheduleUpdates(Context context) {
        // Cancelling first and then enqueuing with REPLACE both ensure that at most one schedule
        // remains.
        cancelUpdates(context);

        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();

        // 900000 ms is 15 minutes, the shortest repeat interval WorkManager accepts for periodic
        // work.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AlertNotificationWorker.class, 900000L, TimeUnit.MILLISECONDS)
                .addTag("com.solderex.cryptocurrency.proalert.action.UPDATE")
                .setInitialDelay(5, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniquePeriodicWork("com.solderex.cryptocurrency.proalert.action.UPDATE",
                        ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    private void checkAlerts(Context context) {
        // Alert
        List<Alert> alertList = Preferences.getDatabase().getAlertRepository().getAll();
        // This branch is reached only if the alerts vanish between hasAlerts and this read. It
        // stops before any network request.
        if (alertList.isEmpty()) {
            NotificationHelper.getInstance().clear();
            return;
        }

        // Rate
        List<Rate> rateList = fetchRates(toPairs(alertList));
        // A null list means the fetch failed. Nothing is saved and no event is posted, so the next
        // run retries with unchanged alert state.
        if (rateList == null || rateList.isEmpty()) {
            return;
        }

        // The key concatenates the symbols, e.g. "BTC" + "USD" gives "BTCUSD". A repeated pair
        // overwrites the earlier entry.
        Map<String, Rate> rateMap = new HashMap<>();
        for (Rate rate : rateList) {
            rateMap.put(rate.getFromSymbol() + rate.getToSymbol(), rate);
        }

        for (Alert alert : alertList) {
            Rate rate = rateMap.get(alert.getFromSymbol() + alert.getToSymbol());
            // Skipped alerts are not saved, so an inactive alert keeps its stored state.
            if (!alert.isActive() || rate == null || rate.getPrice() == null) {
                continue;
            }

            // OVER example: with value 100 and price 105, an alert that is not yet crossed
            // notifies and becomes crossed. It stays active only if PERSISTENT, so other
            // frequencies fire once. A later price of 95 clears the crossed flag, and the next
            // rise above 100 fires again. A price equal to the value changes nothing.
            switch (alert.getThreshold()) {
                case OVER:
                    if (!alert.isThresholdCrossed() && alert.getValue() < rate.getPrice()) {
                        showNotification(context, alert, rate);
                        alert.setActive(alert.getFrequency() == Alert.Frequency.PERSISTENT);
                        alert.setThresholdCrossed(true);
                    } else if (alert.getValue() > rate.getPrice()) {
                        alert.setThresholdCrossed(false);
                    }
                    break;
                // UNDER mirrors OVER. With value 100, a price of 95 fires, and a price above 100
                // re-arms the alert.
                case UNDER:
                    if (!alert.isThresholdCrossed() && alert.getValue() > rate.getPrice()) {
                        showNotification(context, alert, rate);
                        alert.setActive(alert.getFrequency() == Alert.Frequency.PERSISTENT);
                        alert.setThresholdCrossed(true);
                    } else if (alert.getValue() < rate.getPrice()) {
                        alert.setThresholdCrossed(false);
                    }
                    break;
            }
            // Saved on every check, even when no field changed.
            Preferences.getDatabase().getAlertRepository().update(alert); // Update alert status in database.
        }
        EventBus.getDefault().post(new PriceUpdateEvent());
    }

    /**
     * Blocks the worker thread until the repository's future completes. On interruption or failure
     * it logs the error and returns null.
     */
    private List<Rate> fetchRates(List<Pair> pairs) {
        try {
            return Preferences.getRatesRepository().getRates(pairs, "CCCAGG").toFuture().get();
        } catch (InterruptedException | ExecutionException e) {
            AppLogger.getInstance().log(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Reports success even when the fetch failed, so WorkManager does not retry early. The next
     * attempt comes with the next period.
     */
    @Override
    public ListenableWorker.Result doWork() {
        if (hasAlerts()) {
            checkAlerts(getApplicationContext());
        } else {
            cancelUpdates(getApplicationContext());
        }
        return ListenableWorker.Result.success();
    }

    private boolean hasAlerts() {
        return !Preferences.getDatabase().getAlertRepository().getAll().isEmpty();
    }

    /**
     * The alert's from-currency must be a Coin, because of the cast. The rate set on it here is
     * read back by createContentIntent.
     */
    public static void showNotification(Context context, Alert alert, Rate rate) {
        Coin coin = (Coin) alert.getFromCurrency();
        coin.setRate(rate);

        String title = context.getString(R.string.notification_alert_title,
                String.format("%s/%s", alert.getFromSymbol(), alert.getToSymbol()));
        // Formats the alert's threshold value, not the current price.
        String price = PriceFormatter.format(alert.getValue(), 12, 0, true, alert.getToSymbol());
        String message = null;
        // If the threshold is neither OVER nor UNDER, the message stays null.
        switch (alert.getThreshold()) {
            case OVER:
                // Compares with the same exchange id that fetchRates requests. A matching id gets
                // the message without an exchange name, and any other id has its name inserted.
                if (alert.getExchangeId().equals("CCCAGG")) {
                    message = context.getString(R.string.notification_price_above_all_exchanges,
                            alert.getFromSymbol(), price);
                } else {
                    message = context.getString(R.string.notification_price_above_one_exchange,
                            alert.getFromSymbol(), price, alert.getExchangeId());
                }
                break;
            case UNDER:
                if (alert.getExchangeId().equals("CCCAGG")) {
                    message = context.getString(R.string.notification_price_below_all_exchanges,
                            alert.getFromSymbol(), price);
                } else {
                    message = context.getString(R.string.notification_price_below_one_exchange,
                            alert.getFromSymbol(), price, alert.getExchangeId());
                }
                break;
        }
        // Notifications are posted on this channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.solderex.cryptocurrency.pro.ALERT");
        builder.setContentTitle(title);
        builder.setTicker(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.ic_notification_rocket_24dp);
        // Waits for the image download, or for the launcher-icon fallback.
        builder.setLargeIcon(loadIcon(context, coin.getImageUrl()));
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
        builder.setAutoCancel(true);

        // Example: with vibration on and sound off, the defaults are DEFAULT_LIGHTS |
        // DEFAULT_VIBRATE.
        int defaults = Notification.DEFAULT_LIGHTS;
        defaults = Preferences.getInstance().isVibrationEnabled() ? defaults | Notification.DEFAULT_VIBRATE : defaults;
        defaults = Preferences.getInstance().isSoundEnabled() ? defaults | Notification.DEFAULT_SOUND : defaults;
        builder.setDefaults(defaults);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        // Casting the long id to int keeps its low 32 bits. The same value also serves as the
        // notification id.
        builder.setContentIntent(createContentIntent(context, coin, (int) alert.getId()));

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each alert posts under its own id. Posting under an id that is still showing replaces
        // that notification.
        notificationManager.notify((int) alert.getId(), builder.build());
    }

    /**
     * Adds one pair per alert, duplicates included, so the repository may receive a pair more than
     * once.
     */
    private List<Pair> toPairs(List<Alert> alertList) {
        List<Pair> pairs = new ArrayList<>();
        for (Alert alert : alertList) {
            pairs.add(new Pair(alert.getFromSymbol(), alert.getToSymbol()));
        }
        return pairs;
    }

    /**
     * Blocks until Glide delivers a square bitmap of the notification icon dimension. On
     * interruption or a failed load, it logs the error and returns the app's launcher icon
     * instead.
     */
    private static Bitmap loadIcon(Context context, String url) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.notification_large_icon_size);
        Bitmap icon;
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(url);
            icon = requestBuilder.submit(size, size).get();
        } catch (InterruptedException | ExecutionException e) {
            icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            AppLogger.getInstance().log(TAG, e.getMessage(), e);
        }
        return icon;
    }

    /**
     * The alert id as request code gives each alert its own PendingIntent. FLAG_UPDATE_CURRENT
     * overwrites that alert's extras with this coin.
     */
    private static PendingIntent createContentIntent(Context context, Coin coin, int requestCode) {
        Intent intent = new Intent(context, SplashDetailsActivity.class);
        // coin.getRate() is non-null here only because showNotification set it just before.
        intent.putExtra("EXTRA_FROM_SYMBOL", coin.getRate().getFromSymbol());
        intent.putExtra("EXTRA_TO_SYMBOL", coin.getRate().getToSymbol());
        intent.putExtra("EXTRA_COIN", coin);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK replaces
        // any existing task with the details screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
