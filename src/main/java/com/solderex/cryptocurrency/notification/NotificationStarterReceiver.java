/*
 * Starts notifications through NotificationHelper when a broadcast arrives, but only if the
 * favorite repository holds at least one entry; otherwise the broadcast is ignored.
 */
package com.solderex.cryptocurrency.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderex.cryptocurrency.preferences.Preferences;

public class NotificationStarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (hasFavoriteCoins()) {
            NotificationHelper.getInstance().start();
        }
    }

    private boolean hasFavoriteCoins() {
        // Loads every favorite only to test whether the list is empty, on the thread that runs
        // onReceive.
        return !Preferences.getDatabase().getFavoriteRepository().getAll().isEmpty();
    }
}
