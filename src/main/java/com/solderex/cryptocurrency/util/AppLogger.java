/*
 * A static singleton built from the application context, so it holds no activity; getInstance
 * returns null until init runs.
 */
package com.solderex.cryptocurrency.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Writes the app's log lines and tells whether a network is connected. App.onCreate calls init.
 */
public class AppLogger {

    private static AppLogger instance;

    private final Context context;

    private AppLogger(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new AppLogger(context.getApplicationContext());
    }

    public static AppLogger getInstance() {
        return instance;
    }

    public void log(String tag, String message, Throwable throwable) {
        // String.valueOf turns a null message, such as from an exception without one, into "null",
        // so the log call always gets text.
        Log.e(tag, String.valueOf(message), throwable);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
