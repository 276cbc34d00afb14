/*
 * Keeps periodic widget refreshes in step with whether widgets exist. On any broadcast it
 * schedules the refresh when widgets exist and otherwise cancels all scheduled widget work.
 */
package com.solderex.cryptocurrency.widget.currency_pair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderex.cryptocurrency.util.AppWidgetUtils;

public class UpdateCurrencyWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (AppWidgetUtils.hasWidgets()) {
            UpdateCurrencyWidgetWorker.enqueuePeriodicUpdate(context);
        } else {
            UpdateCurrencyWidgetWorker.cancelWork(context);
        }
    }
}
