package com.solderex.cryptocurrency.util;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.solderex.cryptocurrency.widget.currency_pair.CurrencyPairWidgetProvider;

/**
 * The app's widgets placed on the home screen, asked of the application's AppWidgetManager.
 * App.onCreate calls init.
 */
public class AppWidgetUtils {

    private static Context context;

    public static void init(Context context) {
        AppWidgetUtils.context = context.getApplicationContext();
    }

    public static int[] getWidgetIds(Class<? extends AppWidgetProvider> providerClass) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, providerClass));
    }

    public static boolean hasWidgets() {
        return getWidgetIds(CurrencyPairWidgetProvider.class).length > 0;
    }

    /**
     * Asks the provider to redraw all its widgets. The broadcast reaches its onUpdate on the main
     * thread, whatever thread calls this.
     */
    public static void updateWidgets(Context context, Class<? extends AppWidgetProvider> providerClass) {
        Intent intent = new Intent(context, providerClass);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, getWidgetIds(providerClass));
        context.sendBroadcast(intent);
    }
}
