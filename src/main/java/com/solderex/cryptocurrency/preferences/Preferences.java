/*
 * Preferences holds one instance that wraps the application context and its default
 * SharedPreferences, plus static fields for the data-layer singletons, each filled only by its own
 * setter. Each getter returns a fixed default while its key is unset. Each setter writes with
 * apply(), which updates memory at once and saves to disk in the background, so a getter called
 * straight afterwards already sees the new value. getInstance returns null until init has run, and
 * each static getter returns null until its setter has run.
 */
package com.solderex.cryptocurrency.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.repository.NewsRepository;
import com.solderex.cryptocurrency.repository.RatesRepository;
import com.solderex.cryptocurrency.repository.Repositories;

import java.util.Locale;

/**
 * The app's stored settings, in the default shared preferences that the settings screen writes,
 * and the static accessors of the data layer. App.onCreate sets them before anything reads them.
 */
public class Preferences {

    /**
     * Only read here: this class has no setters for the theme, vibration or sound keys.
     */
    public static final String KEY_THEME = "theme";
    public static final String KEY_ALERT_VIBRATION = "alert_vibration";
    public static final String KEY_ALERT_SOUND = "alert_sound";
    /**
     * Base URL of the market-data API, ending in "/"; R.string.api_base_url when unset.
     */
    public static final String KEY_API_URL = "api_url";
    /**
     * These keys are read and written only through this class's own getter and setter pairs.
     */
    private static final String KEY_SELECTED_SCREEN = "selected_screen";
    private static final String KEY_RATE_US_ENABLED = "rate_us_enabled";
    private static final String KEY_RATE_US_LAST_SHOWN_TIME = "rate_us_last_shown_time";
    private static final String KEY_LAST_WIDGET_UPDATE_TIME = "last_widget_update_time";
    private static final String KEY_CONVERTER_FROM_SYMBOL = "converter_from_symbol";
    private static final String KEY_CONVERTER_TO_SYMBOL = "converter_to_symbol";

    /**
     * This field is null before init runs, and each later init replaces it.
     */
    private static Preferences instance;
    /**
     * A setter replaces the reference for all later getter calls. Callers that read the old
     * reference earlier keep using it.
     */
    private static Repositories database;
    private static CryptoCompareApi api;
    private static RatesRepository ratesRepository;
    private static NewsRepository newsRepository;

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * The constructor is private, so init is the only way to create an instance.
     */
    private Preferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Storing the application context keeps the singleton from holding on to whichever activity or
     * service called init.
     */
    public static void init(Context context) {
        instance = new Preferences(context.getApplicationContext());
    }

    public static Preferences getInstance() {
        return instance;
    }

    public static void setDatabase(Repositories repositories) {
        database = repositories;
    }

    public static Repositories getDatabase() {
        return database;
    }

    public static void setApi(CryptoCompareApi cryptoCompareApi) {
        api = cryptoCompareApi;
    }

    public static CryptoCompareApi getApi() {
        return api;
    }

    public static void setRatesRepository(RatesRepository repository) {
        ratesRepository = repository;
    }

    public static RatesRepository getRatesRepository() {
        return ratesRepository;
    }

    public static void setNewsRepository(NewsRepository repository) {
        newsRepository = repository;
    }

    public static NewsRepository getNewsRepository() {
        return newsRepository;
    }

    /**
     * The stored value is returned as written. Only an absent key falls back to the resource
     * string.
     */
    public String getApiUrl() {
        return preferences.getString(KEY_API_URL, context.getString(R.string.api_base_url));
    }

    public void setApiUrl(String url) {
        preferences.edit().putString(KEY_API_URL, url).apply();
    }

    /**
     * The theme is stored as its enum name, e.g. "SYSTEM", and is turned back into the constant
     * with valueOf.
     */
    public Theme getTheme() {
        return Theme.valueOf(preferences.getString(KEY_THEME, Theme.SYSTEM.name()));
    }

    /**
     * The tab MainActivity opens; the overview at first.
     */
    public ActivityType getSelectedScreen() {
        // setSelectedScreen stores the name() of the constant, which valueOf here turns back into
        // the same constant.
        return ActivityType.valueOf(preferences.getString(KEY_SELECTED_SCREEN, ActivityType.FRAGMENT_OVERVIEW.name()));
    }

    public void setSelectedScreen(ActivityType activityType) {
        preferences.edit().putString(KEY_SELECTED_SCREEN, activityType.name()).apply();
    }

    /**
     * This is true until setRateUsEnabled(false) is stored.
     */
    public boolean isRateUsEnabled() {
        return preferences.getBoolean(KEY_RATE_US_ENABLED, true);
    }

    public void setRateUsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_RATE_US_ENABLED, enabled).apply();
    }

    /**
     * The value is 0 until a time has been stored.
     */
    public long getRateUsLastShownTime() {
        return preferences.getLong(KEY_RATE_US_LAST_SHOWN_TIME, 0L);
    }

    public void setRateUsLastShownTime(long timeInMillis) {
        preferences.edit().putLong(KEY_RATE_US_LAST_SHOWN_TIME, timeInMillis).apply();
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean(KEY_ALERT_VIBRATION, true);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean(KEY_ALERT_SOUND, true);
    }

    /**
     * The value is 0 until setLastWidgetUpdateTime has stored a time.
     */
    public long getLastWidgetUpdateTime() {
        return preferences.getLong(KEY_LAST_WIDGET_UPDATE_TIME, 0L);
    }

    public void setLastWidgetUpdateTime(long timeInMillis) {
        preferences.edit().putLong(KEY_LAST_WIDGET_UPDATE_TIME, timeInMillis).apply();
    }

    /**
     * The converter's last pair; BTC to USD at first.
     */
    public String getConverterFromSymbol() {
        return preferences.getString(KEY_CONVERTER_FROM_SYMBOL, "BTC");
    }

    public String getConverterToSymbol() {
        return preferences.getString(KEY_CONVERTER_TO_SYMBOL, "USD");
    }

    /**
     * Both keys go through one editor and one apply, so the pair is saved together.
     */
    public void setConverterSymbols(String fromSymbol, String toSymbol) {
        preferences.edit().putString(KEY_CONVERTER_FROM_SYMBOL, fromSymbol).putString(KEY_CONVERTER_TO_SYMBOL, toSymbol).apply();
    }

    /**
     * The device language as a tag such as "en-US".
     */
    public String getLocaleCode() {
        // Nothing is stored for this. The value follows the default locale at the moment of each
        // call.
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * The app's string resource of that name, in the current language.
     */
    public String getString(String resName) {
        // getIdentifier resolves the name at runtime and returns 0 when the package has no string
        // of that name; context.getString(0) then throws Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return context.getString(resId);
    }
}
