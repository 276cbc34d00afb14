/*
 * Draws and drives a home-screen widget that shows one currency pair's price, 24-hour change and
 * last refresh time. updateWidget reads the widget's saved symbols, rate and style settings from
 * CurrencyPairWidgetStorage, then builds a RemoteViews and pushes it, while Glide fills in the two
 * currency icons afterwards. Taps on the widget come back to this provider as broadcasts. The
 * refresh action enqueues a manual one-time worker run, and the other action opens the details
 * screen. The worker stores new rates and the last update time, and updateWidget reads both on the
 * next redraw.
 */
package com.solderex.cryptocurrency.widget.currency_pair;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solderex.cryptocurrency.format.TimeFormatter;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.splash.SplashActivity;
import com.solderex.cryptocurrency.screen.splash_details.SplashDetailsActivity;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.util.widget.background.WidgetBackgroundResolver;

import java.util.concurrent.TimeUnit;

public class CurrencyPairWidgetProvider extends AppWidgetProvider {

    /**
     * Because this method is static and synchronized, redraws from different threads run one at a
     * time on the class lock.
     */
    public static synchronized void updateWidget(Context context,
                                                 AppWidgetManager appWidgetManager,
                                                 CurrencyPairWidgetStorage widgetStorage,
                                                 int widgetId) {
        // Get data
        String fromSymbol = widgetStorage.getFromSymbol(widgetId);
        // The from symbol is looked up among coins and the to symbol among all currencies.
        // setGoToAppClickIntent later casts fromCoin to Coin.
        Currency fromCoin = Preferences.getDatabase().getCoinRepository().findBySymbol(fromSymbol);
        String toSymbol = widgetStorage.getToSymbol(widgetId);
        Currency toCoin = Preferences.getDatabase().getCurrencyRepository().findBySymbol(toSymbol);
        // If either symbol is unknown, the widget is left untouched and no refresh is scheduled.
        if (fromCoin == null || toCoin == null) {
            return;
        }

        // Get rate
        Rate rate = widgetStorage.getRate(widgetId);

        // Get price
        String price = rate != null && rate.getPrice() != null
                ? PriceFormatter.format(rate.getPrice(), true, false)
                : "";

        // Get time
        String time = Preferences.getInstance().getLastWidgetUpdateTime() == 0
                ? ""
                : TimeFormatter.format(Preferences.getInstance().getLastWidgetUpdateTime());
        // Get change
        String change = rate != null ? rate.getChangePct24HourFormatted(true) : "";

        // Build update
        RemoteViews update = new RemoteViews(context.getPackageName(), R.layout.widget_currency_pair);
        update.setTextViewText(R.id.widget_from_currency_symbol_text_view, fromCoin.getSymbol());
        update.setTextViewText(R.id.widget_to_currency_symbol_text_view, toCoin.getSymbol());
        update.setTextViewText(R.id.widget_price_text_view, price);
        update.setTextViewText(R.id.widget_time_text_view, time);
        update.setTextViewText(R.id.widget_change_text_view, change);
        // Set background image
        setBackgroundImage(update, widgetStorage, widgetId);
        // Set text color for change text view
        setChangeTextColor(context, update, widgetStorage, widgetId, rate);
        // Set text colors
        setTextColors(context, update, widgetStorage, widgetId);
        // Set price text size
        setPriceTextSize(update, widgetStorage, widgetId);
        // Set refresh icon
        setRefreshIcon(update, widgetStorage, widgetId);
        // Set from currency icon...
        setCurrencyIcon(context, update, widgetStorage, widgetId, R.id.widget_from_currency_icon, fromCoin);
        // ...and to currency icon
        setCurrencyIcon(context, update, widgetStorage, widgetId, R.id.widget_to_currency_icon, toCoin);
        // Set [ON_CLICK] GO_TO_APP intent
        setGoToAppClickIntent(context, update, widgetId, fromCoin, toCoin, rate);
        // Set [ON_CLICK] REFRESH intent
        setRefreshClickIntent(context, update, widgetId);

        long millis = System.currentTimeMillis();
        // A background refresh is queued when the last successful fetch is more than 20 seconds
        // old. For example, a last update at 100000 ms and now at 125000 ms gives 120000 < 125000,
        // so a refresh is enqueued. A stored time of 0 always passes this test.
        if (Preferences.getInstance().getLastWidgetUpdateTime() + TimeUnit.SECONDS.toMillis(20) < millis) {
            enqueueWidgetUpdate(context, false);
        }
        // Update the widget
        appWidgetManager.updateAppWidget(widgetId, update);
    }

    /**
     * The refresh icon uses the same test as getContrastColor, so a nonzero text color setting
     * pairs a white icon with white text.
     */
    private static void setRefreshIcon(RemoteViews update,
                                       CurrencyPairWidgetStorage widgetStorage,
                                       int widgetId) {
        update.setImageViewResource(
                R.id.widget_refresh_icon,
                widgetStorage.getTextColor(widgetId) != 0
                        ? R.drawable.ic_update_white_24dp
                        : R.drawable.ic_update_black_24dp);
    }

    /**
     * setFloat invokes TextView.setTextSize(float), which takes scaled pixels. A stored size of 0
     * means unset and falls back to 23.
     */
    private static void setPriceTextSize(RemoteViews update,
                                         CurrencyPairWidgetStorage widgetStorage,
                                         int widgetId) {
        update.setFloat(
                R.id.widget_price_text_view,
                "setTextSize",
                widgetStorage.getPriceTextSize(widgetId) == 0
                        ? 23f
                        : widgetStorage.getPriceTextSize(widgetId));
    }

    /**
     * Removes the saved configuration of each deleted widget, so storage does not keep entries for
     * ids that no longer exist.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        CurrencyPairWidgetStorage widgetStorage = new CurrencyPairWidgetStorage(context);
        for (int widgetId : appWidgetIds) {
            widgetStorage.delete(widgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate and onDeleted. The
        // two click actions fall through to the switch below, and any other action does nothing
        // here.
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.example.cryptocurrency.pro.widget.currencypair.action.ON_CLICK_REFRESH": {
                // Passes true so the worker runs in the foreground and shows a notification.
                enqueueWidgetUpdate(context, true);
                break;
            }
            case "com.example.cryptocurrency.pro.widget.currencypair.action.ON_CLICK_GO_TO_APP": {
                openApp(context, intent);
                break;
            }
        }
    }

    /**
     * A single storage instance serves every id in the batch.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Iterate over all widget ids which have to be updated
        CurrencyPairWidgetStorage widgetStorage = new CurrencyPairWidgetStorage(context);
        for (int appWidgetId : appWidgetIds) {
            CurrencyPairWidgetProvider.updateWidget(context, appWidgetManager, widgetStorage, appWidgetId);
        }
    }

    /**
     * Up and down colors apply only when the background color type is 0 or 1. A change above zero
     * gets price_up and a change below zero gets price_down. No rate, a null change or a
     * zero change keeps the contrast color.
     */
    private static void setChangeTextColor(Context context,
                                           RemoteViews update,
                                           CurrencyPairWidgetStorage widgetStorage,
                                           int widgetId,
                                           Rate rate) {
        int changeTextColorType = widgetStorage.getBackgroundColor(widgetId);
        int changeTextColor = getContrastColor(widgetStorage, widgetId);
        if (rate != null && rate.getChange24Hour() != null
                && (changeTextColorType == 0
                || changeTextColorType == 1))
            if (rate.getChange24Hour() > 0) {
                changeTextColor = R.color.price_up;
            } else if (rate.getChange24Hour() < 0) {
                changeTextColor = R.color.price_down;
            }
        // changeTextColor holds a color resource id in every branch, and ContextCompat.getColor
        // turns it into the ARGB value that RemoteViews needs.
        update.setTextColor(
                R.id.widget_change_text_view,
                ContextCompat.getColor(context, changeTextColor));
    }

    /**
     * The icon loads asynchronously, so it appears after updateWidget has already pushed the rest
     * of the views.
     */
    private static void setCurrencyIcon(final Context context,
                                        final RemoteViews update,
                                        final CurrencyPairWidgetStorage widgetStorage,
                                        final int widgetId,
                                        final int iconId,
                                        final Currency coin) {
        // AppWidgetTarget puts the delivered bitmap into this RemoteViews and pushes it to the
        // given widget id.
        AppWidgetTarget imageTarget = new AppWidgetTarget(context, iconId, update, widgetId) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // If applying the bitmap throws, the error is logged and the placeholder drawable
                // is set on the same RemoteViews instead.
                try {
                    super.onResourceReady(resource, transition);
                } catch (Exception e) {
                    AppLogger.getInstance().log(getClass().getSimpleName(), e.getMessage(), e);
                    update.setImageViewResource(iconId, R.drawable.ic_placeholder_currency);
                }
            }
        };
        // The application context keeps the request from being bound to the short-lived receiver
        // context. override caps the decoded bitmap at the icon's pixel size, which keeps the
        // RemoteViews payload small.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_currency)
                        .override(context.getResources()
                                .getDimensionPixelSize(R.dimen.widget_single_cur_flag_size)));
        requestBuilder.load(coin.getIconUrl());
        requestBuilder.into(imageTarget);
    }

    /**
     * The drawable is chosen from the background color and style settings through
     * WidgetBackgroundResolver, and the stored opacity scales its alpha.
     */
    private static void setBackgroundImage(RemoteViews update, CurrencyPairWidgetStorage widgetStorage, int widgetId) {
        float opacity = widgetStorage.getOpacity(widgetId);
        int background = WidgetBackgroundResolver.resolve(
                widgetStorage.getBackgroundColor(widgetId),
                widgetStorage.getBackgroundStyle(widgetId));

        update.setImageViewResource(R.id.widget_background_image_view, background);
        // The stored opacity is multiplied by 255 and truncated, so 0.5 gives (int) 127.5 = 127. A
        // fraction from 0 to 1 maps onto alpha 0 to 255.
        update.setInt(R.id.widget_background_image_view, "setAlpha",  (int)(255 * opacity));
    }

    /**
     * The change text view is left out here because setChangeTextColor colors it separately.
     */
    private static void setTextColors(Context context,
                                      RemoteViews update,
                                      CurrencyPairWidgetStorage widgetStorage,
                                      int widgetId) {
        int textColorId = getContrastColor(widgetStorage, widgetId);
        int textColor = ContextCompat.getColor(context, textColorId);
        update.setTextColor(R.id.widget_from_currency_symbol_text_view, textColor);
        update.setTextColor(R.id.widget_symbols_divider, textColor);
        update.setTextColor(R.id.widget_to_currency_symbol_text_view, textColor);
        update.setTextColor(R.id.widget_price_text_view, textColor);
        update.setTextColor(R.id.widget_time_text_view, textColor);
    }

    /**
     * Any nonzero text color setting means white and zero means black. The return value is a
     * resource id, not a resolved color.
     */
    private static int getContrastColor(CurrencyPairWidgetStorage widgetStorage, int widgetId) {
        return widgetStorage.getTextColor(widgetId) != 0 ? android.R.color.white : android.R.color.black;
    }

    /**
     * This also mutates fromCoin by attaching the rate, so the Coin parceled into the intent
     * carries a price. Without a stored rate, fromCoin gets a Rate built from just the two
     * symbols.
     */
    private static void setGoToAppClickIntent(Context context,
                                              RemoteViews update,
                                              int widgetId,
                                              Currency fromCoin,
                                              Currency toCoin,
                                              Rate rate) {
        // The cast requires fromCoin to be a Coin. Any other Currency type throws
        // ClassCastException here.
        Coin coin = (Coin) fromCoin;
        coin.setRate(rate != null ? rate : new Rate(fromCoin.getSymbol(), toCoin.getSymbol()));
        Intent onClickGoToAppIntent = new Intent(context, CurrencyPairWidgetProvider.class);
        onClickGoToAppIntent.setAction("com.example.cryptocurrency.pro.widget.currencypair.action.ON_CLICK_GO_TO_APP");
        onClickGoToAppIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        onClickGoToAppIntent.putExtra("EXTRA_FROM_SYMBOL", fromCoin.getSymbol());
        onClickGoToAppIntent.putExtra("EXTRA_TO_SYMBOL", toCoin.getSymbol());
        onClickGoToAppIntent.putExtra("EXTRA_COIN", coin);
        // The widget id as request code keeps PendingIntents separate per widget. Intent matching
        // ignores extras, so widgets would otherwise share one intent; FLAG_UPDATE_CURRENT puts
        // this drawing's extras into it.
        PendingIntent goToAppPendingIntent = PendingIntent.getBroadcast(context, widgetId, onClickGoToAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        update.setOnClickPendingIntent(R.id.widget_root_layout, goToAppPendingIntent);
    }

    /**
     * This shares its request code with the go-to-app PendingIntent, but the differing action
     * keeps the two apart, because the action takes part in intent matching.
     */
    private static void setRefreshClickIntent(Context context, RemoteViews update, int widgetId) {
        Intent onClickRefreshIntent = new Intent(context, CurrencyPairWidgetProvider.class);
        onClickRefreshIntent.setAction("com.example.cryptocurrency.pro.widget.currencypair.action.ON_CLICK_REFRESH");
        onClickRefreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        PendingIntent refreshPendingIntent =
                PendingIntent.getBroadcast(context, widgetId, onClickRefreshIntent, PendingIntent.FLAG_IMMUTABLE);
        update.setOnClickPendingIntent(R.id.widget_refresh_view, refreshPendingIntent);
    }

    /**
     * Rebuilds the activity intent from the broadcast's extras. If starting the details screen
     * throws for any reason, the splash screen opens instead.
     */
    private static void openApp(Context context, Intent intent) {
        try {
            Intent appIntent = new Intent(context, SplashDetailsActivity.class);
            appIntent.putExtra("EXTRA_FROM_SYMBOL", intent.getStringExtra("EXTRA_FROM_SYMBOL"));
            appIntent.putExtra("EXTRA_TO_SYMBOL", intent.getStringExtra("EXTRA_TO_SYMBOL"));
            appIntent.putExtra("EXTRA_COIN", (Coin) intent.getParcelableExtra("EXTRA_COIN"));
            // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
            // drops the existing task, so the app opens fresh on this screen.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(appIntent);
        } catch (Exception e) {
            openSplash(context);
        }
    }

    private static void openSplash(Context context) {
        Intent appIntent = new Intent(context, SplashActivity.class);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(appIntent);
    }

    /**
     * Delegates to the worker, whose unique one-time job replaces any pending run, so repeated
     * calls collapse into one.
     */
    private static void enqueueWidgetUpdate(Context context, boolean isManual) {
        UpdateCurrencyWidgetWorker.enqueueOneTimeUpdate(context, isManual);
    }
}
