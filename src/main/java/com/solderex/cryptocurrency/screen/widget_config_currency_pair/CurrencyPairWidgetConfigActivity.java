/*
 * Configures a home-screen currency-pair widget before it is placed. It reads the widget id,
 * presets a cancelled result, and draws a live preview for a default BTC/USD pair. The user picks
 * the two currencies through a search dialog that answers with an EventBus event, and sets
 * background color, text color, text size, corners and opacity through dialogs and a slider. Each
 * choice updates the fields that onClickCreate later reads. A rate is fetched in the background on
 * each start and after each currency change. Create stores every setting under the widget id,
 * redraws the widget, schedules periodic updates and returns RESULT_OK.
 */
package com.solderex.cryptocurrency.screen.widget_config_currency_pair;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyType;
import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.format.TimeFormatter;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.rx.RetryWithDelay;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.util.widget.background.WidgetBackgroundResolver;
import com.solderex.cryptocurrency.widget.currency_pair.CurrencyPairWidgetProvider;
import com.solderex.cryptocurrency.widget.currency_pair.CurrencyPairWidgetStorage;
import com.solderex.cryptocurrency.widget.currency_pair.UpdateCurrencyWidgetWorker;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrencyPairWidgetConfigActivity extends BaseActivity {

    private static final String LOG_TAG = CurrencyPairWidgetConfigActivity.class.getSimpleName();
    /**
     * Eleven sizes, 17 to 27, shown as the text-size dialog items and parsed to a float when
     * picked.
     */
    public static final String[] TEXT_SIZE_VALUES = {"17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27"};
    /**
     * Five seconds, that is 5000 ms, between retries of a failed rate request.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5L);

    /**
     * Stays invalid when the launching intent carries no widget id, which makes onCreate finish
     * the activity.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Carries the widget id back to the caller, first with the cancelled result and later with
     * RESULT_OK.
     */
    private Intent resultIntent;
    /**
     * Null until the first rate arrives and again after each currency change; onClickCreate stores
     * whatever is held, null included.
     */
    private Rate rate;
    private Disposable priceSubscription;
    /**
     * Fraction from 0 to 1, set from the slider's percent; 0.60 starts the slider at 60.
     */
    private float opacity = 0.60f;
    private String[] textSizes = TEXT_SIZE_VALUES;
    /**
     * Size in sp, the unit TextView.setTextSize(float) uses; 23 is one of the listed sizes.
     */
    private float textSize = 23;
    /**
     * Index in the background dialog order: 0 black, 1 white, 2 blue, 3 red, 4 yellow, 5 green.
     */
    private int backgroundColorIndex;
    /**
     * 0 means black text and any other index means white; textColorRes holds the matching color
     * resource.
     */
    private int textColorIndex;
    private int textColorRes;
    /**
     * 1 means rounded corners and any other value square, matching the corners dialog order.
     */
    private int cornerStyle = 1;
    private Currency fromCurrency;
    private Currency toCurrency;

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return CurrencyPairWidgetConfigActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns the invalid id when the key is absent.
            appWidgetId = bundle.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
            );
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() closes the activity only after onCreate returns, so the setup below still
            // runs.
            finish();
        }

        resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Until onClickCreate replaces it, leaving by back or up returns RESULT_CANCELED for this
        // widget id.
        setResult(RESULT_CANCELED, resultIntent);
        setContentView(R.layout.activity_widget_config_currency_pair);
        ButterKnife.bind(this);

        fromCurrency = Preferences.getDatabase().getCoinRepository().findBySymbol("BTC");
        toCurrency = Preferences.getDatabase().getFiatRepository().findBySymbol("USD");

        // Black background with white text is the starting look.
        backgroundColorIndex = 0;
        textColorIndex = 1;
        textColorRes = android.R.color.white;

        // The rate is still null here, so price and time show the fixed fallback text.
        // applyBackgroundStyle reaches applyTextColor, which also fills the currency symbols,
        // icons and change text. The rate request itself starts in onStart.
        setupToolbar();
        updatePrice();
        updateTime();
        updateWidgetColors();
        setupOpacitySlider();
        applyBackgroundStyle(backgroundColorIndex, cornerStyle);
        applyTextSize(textSize);
    }

    /**
     * Called on every start and every currency change. Any earlier priceSubscription is disposed
     * before the field is replaced.
     */
    private void subscribeRates() {
        if (priceSubscription != null) {
            priceSubscription.dispose();
        }
        // RetryWithDelay gets Integer.MAX_VALUE attempts 5000 ms apart and logs each retry; the
        // request runs on the io scheduler and results arrive on the main thread.
        priceSubscription = Preferences.getRatesRepository().getRate(fromCurrency.getSymbol(), toCurrency.getSymbol(), "CCCAGG").toObservable()
                .retryWhen(new RetryWithDelay(Integer.MAX_VALUE, RETRY_DELAY_MILLIS, throwable ->
                        AppLogger.getInstance().log(LOG_TAG, "RETRY: " + throwable.getMessage(), throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rate1 -> {
                    // Only the first rate is applied. The field already holds this subscription
                    // here, because observeOn delivers on the main thread after subscribeRates has
                    // returned.
                    priceSubscription.dispose();
                    rate = rate1;
                    updatePrice();
                    updateChangeText();
                    updateTime();
                }, throwable -> AppLogger.getInstance().log(LOG_TAG, throwable.getMessage(), throwable));
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Index 0 gives black, any other index white. The whole preview is refreshed after the color
     * change, including currency symbols, icons and change text.
     */
    private void applyTextColor(int index) {
        textColorIndex = index;
        String summary = "";
        switch (index) {
            case 0:
                textColorRes = android.R.color.black;
                summary = getString(R.string.color_black);
                break;
            default:
                textColorRes = android.R.color.white;
                summary = getString(R.string.color_white);
                break;
        }
        updateWidgetColors();
        updateFromCurrency();
        updateToCurrency();
        updateChangeText();

        TextView textColorValueTextView = findViewById(R.id.text_color_value_text_view);
        textColorValueTextView.setText(summary);
    }

    private void applyTextSize(float size) {
        textSize = size;
        TextView widgetPriceTextView = findViewById(R.id.widget_price_text_view);
        widgetPriceTextView.setTextSize(textSize);

        TextView textSizeValueTextView = findViewById(R.id.text_size_value_text_view);
        // The summary shows the size as an int, e.g. 23.0 shows as "23".
        textSizeValueTextView.setText(String.valueOf((int) textSize));
    }

    /**
     * A white background (1) forces black text, and black (0) or any unknown index forces white
     * text; blue, red, yellow and green keep the current text color.
     */
    private void applyBackgroundStyle(int colorIndex, int cornerIndex) {
        backgroundColorIndex = colorIndex;
        cornerStyle = cornerIndex;

        // 1 shows "rounded"; 0 or any other value shows "square".
        String summaryCorners = cornerIndex != 1 ? getString(R.string.square) : getString(R.string.rounded);
        TextView cornersValueTextView = findViewById(R.id.corners_value_text_view);
        cornersValueTextView.setText(summaryCorners);

        String summaryColors = "";
        switch (colorIndex) {
            case 1:
                summaryColors = getString(R.string.color_white);
                applyTextColor(0);
                break;
            // default sits with case 0, so an out-of-range index gets the black label and white
            // text, while the stored index and the resolver still receive the raw value.
            default:
            case 0:
                summaryColors = getString(R.string.color_black);
                applyTextColor(1);
                break;
            case 2:
                summaryColors = getString(R.string.color_blue);
                applyTextColor(textColorIndex);
                break;
            case 3:
                summaryColors = getString(R.string.color_red);
                applyTextColor(textColorIndex);
                break;
            case 4:
                summaryColors = getString(R.string.color_yellow);
                applyTextColor(textColorIndex);
                break;
            case 5:
                summaryColors = getString(R.string.color_green);
                applyTextColor(textColorIndex);
                break;
        }

        ImageView widgetBackgroundImageView = findViewById(R.id.widget_background_image_view);
        // The preview image comes from the color index and the corner style together.
        widgetBackgroundImageView.setImageResource(WidgetBackgroundResolver.resolve(backgroundColorIndex, cornerStyle));

        TextView bgColorValueTextView = findViewById(R.id.bg_color_value_text_view);
        bgColorValueTextView.setText(summaryColors);
    }

    /**
     * The chosen coin comes back as a SearchCurrencyEvent carrying this tag, which onEvent matches
     * to set fromCurrency.
     */
    public void onClickFromCurrency(View view) {
        SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.COIN)
                .show(this, "FRAGMENT_TAG_FROM_CURRENCY");
    }

    /**
     * Same flow as the from side, but the dialog lists the CURRENCY type and the tag routes the
     * result to toCurrency.
     */
    public void onClickToCurrency(View view) {
        SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.CURRENCY)
                .show(this, "FRAGMENT_TAG_TO_CURRENCY");
    }

    public void onClickBackgroundColor(View view) {
        // The item order must match the indices that applyBackgroundStyle switches on, because the
        // tapped position is passed straight in as the color index.
        final String[] bgColors = new String[]{
                getString(R.string.color_black).toUpperCase(),
                getString(R.string.color_white).toUpperCase(),
                getString(R.string.color_blue).toUpperCase(),
                getString(R.string.color_red).toUpperCase(),
                getString(R.string.color_yellow).toUpperCase(),
                getString(R.string.color_green).toUpperCase()
        };

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Colons are removed from the label string for the dialog title.
        dialogBuilder.setTitle(getString(R.string.background_color).replace(":", ""));
        dialogBuilder.setItems(bgColors, (dialog, which) -> applyBackgroundStyle(which, cornerStyle));
        dialogBuilder.setNegativeButton(R.string.action_cancel, null);
        dialogBuilder.show();
    }

    public void onClickTextColor(View view) {
        // Position 0 is black and 1 white, matching applyTextColor.
        final String[] textColors = new String[]{
                getString(R.string.color_black).toUpperCase(),
                getString(R.string.color_white).toUpperCase()
        };

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.text_color).replace(":", ""));
        dialogBuilder.setItems(textColors, (dialog, which) -> applyTextColor(which));
        dialogBuilder.setNegativeButton(R.string.action_cancel, null);
        dialogBuilder.show();
    }

    public void onClickTextSize() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.text_size).replace(":", ""));
        dialogBuilder.setItems(textSizes, (dialog, which) -> {
            // The tapped position indexes textSizes, e.g. position 2 gives "19" and 19f.
            float size = Float.parseFloat(textSizes[which]);
            applyTextSize(size);
        });
        dialogBuilder.setNegativeButton(R.string.action_cancel, null);
        dialogBuilder.show();
    }

    public void onClickCorners() {
        // Square at 0 and rounded at 1 match the cornerStyle rule that only 1 means rounded.
        final String[] cornersTypes = new String[]{
                getString(R.string.square).toUpperCase(),
                getString(R.string.rounded).toUpperCase(),
        };

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.corners).replace(":", ""));
        dialogBuilder.setItems(cornersTypes, (dialog, which) -> applyBackgroundStyle(backgroundColorIndex, which));
        dialogBuilder.setNegativeButton(R.string.action_cancel, null);
        dialogBuilder.show();
    }

    public void onClickCreate(View view) {
        CurrencyPairWidgetStorage widgetStorage = new CurrencyPairWidgetStorage(this);
        // Every setting is keyed by appWidgetId, so several widgets keep their own settings.
        widgetStorage.setFromSymbol(fromCurrency.getSymbol(), appWidgetId);
        widgetStorage.setToSymbol(toCurrency.getSymbol(), appWidgetId);
        widgetStorage.setOpacity(opacity, appWidgetId);
        widgetStorage.setBackgroundColor(backgroundColorIndex, appWidgetId);
        widgetStorage.setTextColor(textColorIndex, appWidgetId);
        widgetStorage.setRate(rate, appWidgetId);
        widgetStorage.setPriceTextSize(textSize, appWidgetId);
        widgetStorage.setBackgroundStyle(cornerStyle, appWidgetId);

        // Resets the stored last-update time to 0 before the widget is redrawn.
        Preferences.getInstance().setLastWidgetUpdateTime(0L);

        // The widget is drawn at once from the just-written storage, before any periodic update
        // has run.
        CurrencyPairWidgetProvider.updateWidget(this, AppWidgetManager.getInstance(this), widgetStorage, appWidgetId);
        UpdateCurrencyWidgetWorker.enqueuePeriodicUpdate(getApplicationContext());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void setupOpacitySlider() {
        SeekBar opacitySeekBar = findViewById(R.id.opacity_seek_bar);
        // The listener is set before setProgress below, so when that call changes the bar's value
        // the label and preview alpha are filled too.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Percent becomes a fraction, e.g. progress 45 gives opacity 0.45 and the label
                // "45%".
                CurrencyPairWidgetConfigActivity.this.opacity = (float) progress / 100;
                TextView opacityValueTextView = findViewById(R.id.opacity_value_text_view);
                opacityValueTextView.setText(progress + "%");
                ImageView backgroundImageView = findViewById(R.id.widget_background_image_view);
                backgroundImageView.setAlpha(CurrencyPairWidgetConfigActivity.this.opacity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        opacitySeekBar.setProgress((int) (opacity * 100));
    }

    public void updateWidgetColors() {
        // Five preview text views take the text color; the change text is left out because
        // updateChangeText colors it separately.
        int color = ContextCompat.getColor(this, textColorRes);
        ((TextView) findViewById(R.id.widget_from_currency_symbol_text_view)).setTextColor(color);
        ((TextView) findViewById(R.id.widget_to_currency_symbol_text_view)).setTextColor(color);
        ((TextView) findViewById(R.id.widget_symbols_divider)).setTextColor(color);
        ((TextView) findViewById(R.id.widget_price_text_view)).setTextColor(color);
        ((TextView) findViewById(R.id.widget_time_text_view)).setTextColor(color);

        // The refresh icon is white unless the text index is 0 (black).
        int updateDrawableRes = textColorIndex != 0 ? R.drawable.ic_update_white_24dp : R.drawable.ic_update_black_24dp;
        ((ImageView) findViewById(R.id.widget_refresh_icon)).setImageResource(updateDrawableRes);
    }

    private void updatePrice() {
        TextView widgetPriceTextView = findViewById(R.id.widget_price_text_view);
        // This fixed text is shown while no rate or no price is held.
        String priceText = "7,434.62";
        if (rate != null && rate.getPrice() != null) {
            priceText = PriceFormatter.format(rate.getPrice().doubleValue(), true, false);
        }
        widgetPriceTextView.setText(priceText);
    }

    /**
     * Sets both the picker row and the widget preview, symbol and icon each.
     */
    private void updateFromCurrency() {
        TextView fromCurrencySymbolTextView = findViewById(R.id.from_currency_symbol_text_view);
        fromCurrencySymbolTextView.setText(fromCurrency.getSymbol());
        loadCurrencyIcon(fromCurrency, findViewById(R.id.from_currency_icon));

        fromCurrencySymbolTextView = findViewById(R.id.widget_from_currency_symbol_text_view);
        fromCurrencySymbolTextView.setText(fromCurrency.getSymbol());
        loadCurrencyIcon(fromCurrency, findViewById(R.id.widget_from_currency_icon));
    }

    private void updateToCurrency() {
        TextView toCurrencySymbolTextView = findViewById(R.id.to_currency_symbol_text_view);
        toCurrencySymbolTextView.setText(toCurrency.getSymbol());
        loadCurrencyIcon(toCurrency, findViewById(R.id.to_currency_icon));

        toCurrencySymbolTextView = findViewById(R.id.widget_to_currency_symbol_text_view);
        toCurrencySymbolTextView.setText(toCurrency.getSymbol());
        loadCurrencyIcon(toCurrency, findViewById(R.id.widget_to_currency_icon));
    }

    /**
     * Glide shows the placeholder drawable while loading and cross-fades to the loaded icon.
     */
    private void loadCurrencyIcon(Currency currency, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide
                .with(this)
                .load(currency.getIconUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_currency));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(imageView);
    }

    private void updateTime() {
        TextView timeTextView = findViewById(R.id.widget_time_text_view);
        if (rate != null) {
            // lastUpdate is in seconds and TimeFormatter takes milliseconds, e.g. 1500 becomes
            // 1,500,000.
            timeTextView.setText(TimeFormatter.format(rate.getLastUpdate().longValue() * 1000L));
        } else {
            timeTextView.setText("10:26");
        }
    }

    private void updateChangeText() {
        TextView changeTextView = findViewById(R.id.widget_change_text_view);
        // The change text uses the rate's formatted 24-hour percentage, or the fixed text when no
        // rate is held.
        String changeText = rate != null ? rate.getChangePct24HourFormatted(true) : "20.40%";
        changeTextView.setText(changeText);

        int colorRes = textColorRes;
        if (rate != null && rate.getChangePct24Hour() != null) {
            // Up or down colors apply only on the black (0) or white (1) backgrounds. A positive
            // percentage picks price_up; otherwise a negative getChange24Hour value picks
            // price_down. Zero, other backgrounds or no rate keep textColorRes.
            switch (backgroundColorIndex) {
                case 0:
                case 1:
                    if (rate.getChangePct24Hour() > 0) {
                        colorRes = R.color.price_up;
                    } else if (rate.getChange24Hour() < 0) {
                        colorRes = R.color.price_down;
                    }
                    break;
            }
        }
        int textColor = ContextCompat.getColor(this, colorRes);
        changeTextView.setTextColor(textColor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so currency events reach onEvent
        // only while started.
        EventBus.getDefault().register(this);
        // A fresh rate request starts on every start.
        subscribeRates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Disposing stops any pending retries while the screen is stopped.
        if (priceSubscription != null) {
            priceSubscription.dispose();
        }
    }

    /**
     * Runs on the main thread because it touches views. The tag must be one set in
     * onClickFromCurrency or onClickToCurrency. An unknown tag changes no currency but still
     * triggers a new rate request. The old rate stays on the preview until the new one arrives,
     * but is dropped, so Create before then stores no rate rather than the old pair's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchCurrencyEvent event) {
        String fragmentTag = event.getTag();
        Currency currency = event.getCurrency();
        // A null tag would throw NullPointerException, as a switch on a String does.
        switch (fragmentTag) {
            case "FRAGMENT_TAG_FROM_CURRENCY":
                fromCurrency = currency;
                updateFromCurrency();
                break;
            case "FRAGMENT_TAG_TO_CURRENCY":
                toCurrency = currency;
                updateToCurrency();
                break;
        }

        rate = null;
        subscribeRates();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow acts like back and leaves the cancelled result in place.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
