/*
 * Keeps the settings and last fetched rate of each currency-pair widget in one private preferences
 * file, told apart only by the widget id appended to every key. Getters fall back to fixed
 * defaults when a key is absent. Setters write through apply(), and the rate is converted to and
 * from JSON with Gson. delete clears one id by walking the KEYS array, so a widget's values remain
 * until delete is called for that id.
 */
package com.solderex.cryptocurrency.widget.currency_pair;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solderex.cryptocurrency.model.Rate;

/**
 * The options and last rate of each placed currency-pair widget, in a preferences file of their
 * own, every key ending in the widget id. The rate is kept as JSON.
 */
public class CurrencyPairWidgetStorage {

    /**
     * One file serves every widget, so values belong to a widget only through the id suffix on
     * their keys.
     */
    private static final String PREFERENCES_NAME = "currency_pair_widget";
    /**
     * Each prefix is joined directly to the id; for example, widget 12 keeps its base symbol under
     * from_symbol_12.
     */
    private static final String KEY_FROM_SYMBOL = "from_symbol_";
    private static final String KEY_TO_SYMBOL = "to_symbol_";
    private static final String KEY_OPACITY = "opacity_";
    private static final String KEY_BACKGROUND_COLOR = "background_color_";
    private static final String KEY_BACKGROUND_STYLE = "background_style_";
    private static final String KEY_TEXT_COLOR = "text_color_";
    private static final String KEY_PRICE_TEXT_SIZE = "price_text_size_";
    private static final String KEY_RATE = "rate_";
    /**
     * delete removes only the prefixes listed here, so a prefix left out of this array keeps its
     * value after the widget is deleted.
     */
    private static final String[] KEYS = {KEY_FROM_SYMBOL, KEY_TO_SYMBOL, KEY_OPACITY, KEY_BACKGROUND_COLOR,
            KEY_BACKGROUND_STYLE, KEY_TEXT_COLOR, KEY_PRICE_TEXT_SIZE, KEY_RATE};

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CurrencyPairWidgetStorage(Context context) {
        // The application context is used so this object holds no reference to a shorter-lived
        // activity or service context passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getFromSymbol(int widgetId) {
        // Null when no symbol has been saved for this id.
        return preferences.getString(KEY_FROM_SYMBOL + widgetId, null);
    }

    public void setFromSymbol(String symbol, int widgetId) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        preferences.edit().putString(KEY_FROM_SYMBOL + widgetId, symbol).apply();
    }

    public String getToSymbol(int widgetId) {
        return preferences.getString(KEY_TO_SYMBOL + widgetId, null);
    }

    public void setToSymbol(String symbol, int widgetId) {
        preferences.edit().putString(KEY_TO_SYMBOL + widgetId, symbol).apply();
    }

    /**
     * Background alpha from 0 to 1; fully opaque when unset.
     */
    public float getOpacity(int widgetId) {
        return preferences.getFloat(KEY_OPACITY + widgetId, 1f);
    }

    public void setOpacity(float opacity, int widgetId) {
        preferences.edit().putFloat(KEY_OPACITY + widgetId, opacity).apply();
    }

    public int getBackgroundColor(int widgetId) {
        // 0 is returned both when the key is unset and when index 0 was stored, so the two cases
        // cannot be told apart.
        return preferences.getInt(KEY_BACKGROUND_COLOR + widgetId, 0);
    }

    public void setBackgroundColor(int colorIndex, int widgetId) {
        preferences.edit().putInt(KEY_BACKGROUND_COLOR + widgetId, colorIndex).apply();
    }

    /**
     * The corners: 0 square, 1 rounded.
     */
    public int getBackgroundStyle(int widgetId) {
        return preferences.getInt(KEY_BACKGROUND_STYLE + widgetId, 0);
    }

    public void setBackgroundStyle(int style, int widgetId) {
        preferences.edit().putInt(KEY_BACKGROUND_STYLE + widgetId, style).apply();
    }

    public int getTextColor(int widgetId) {
        return preferences.getInt(KEY_TEXT_COLOR + widgetId, 0);
    }

    public void setTextColor(int colorIndex, int widgetId) {
        preferences.edit().putInt(KEY_TEXT_COLOR + widgetId, colorIndex).apply();
    }

    /**
     * 0 when unset.
     */
    public float getPriceTextSize(int widgetId) {
        return preferences.getFloat(KEY_PRICE_TEXT_SIZE + widgetId, 0f);
    }

    public void setPriceTextSize(float size, int widgetId) {
        preferences.edit().putFloat(KEY_PRICE_TEXT_SIZE + widgetId, size).apply();
    }

    public Rate getRate(int widgetId) {
        String json = preferences.getString(KEY_RATE + widgetId, null);
        // A missing key returns null without calling Gson; otherwise the stored JSON is parsed
        // into a new Rate object on each call.
        return json == null ? null : gson.fromJson(json, Rate.class);
    }

    /**
     * A null rate removes the stored one.
     */
    public void setRate(Rate rate, int widgetId) {
        preferences.edit().putString(KEY_RATE + widgetId, rate == null ? null : gson.toJson(rate)).apply();
    }

    public void delete(int widgetId) {
        // One editor collects every removal so they are all applied in a single write.
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : KEYS) {
            editor.remove(key + widgetId);
        }
        editor.apply();
    }
}
