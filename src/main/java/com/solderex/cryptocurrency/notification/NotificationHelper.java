package com.solderex.cryptocurrency.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.solderex.cryptocurrency.notification.alert.AlertNotificationWorker;
import com.solderex.cryptocurrency.pro.R;

/**
 * Starts and clears the alert notifications. App.onCreate sets it up, which also creates the
 * channel that AlertNotificationWorker posts to.
 */
public class NotificationHelper {

    public static final String CHANNEL_ALERT = "com.solderex.cryptocurrency.pro.ALERT";

    private static NotificationHelper instance;

    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new NotificationHelper(context.getApplicationContext());
        instance.createAlertChannel();
    }

    public static NotificationHelper getInstance() {
        return instance;
    }

    /**
     * Schedules the periodic alert check; it cancels itself once no alert is left.
     */
    public void start() {
        AlertNotificationWorker.scheduleUpdates(context);
    }

    /**
     * Removes every alert notification still showing.
     */
    public void clear() {
        getNotificationManager().cancelAll();
    }

    private void createAlertChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ALERT,
                    context.getString(R.string.notification_channel_alerts),
                    NotificationManager.IMPORTANCE_HIGH);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
