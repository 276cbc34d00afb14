package com.solderex.cryptocurrency.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Formats prices, volumes and percents for display. Values of 1 and more show two decimals and
 * values below 1 up to eight, rounded half up; a shortened value of a million or more shows M, B or T. A currency
 * with a sign ($, €, …) gets the sign in front, any other the symbol behind. A missing value
 * shows as "-".
 */
public class PriceFormatter {

    private static final String EMPTY = "-";
    private static final String ARROW_UP = "▲";
    private static final String ARROW_DOWN = "▼";
    private static final Map<String, String> SIGNS = new HashMap<>();

    static {
        SIGNS.put("USD", "$");
        SIGNS.put("EUR", "€");
        SIGNS.put("GBP", "£");
        SIGNS.put("JPY", "¥");
        SIGNS.put("CNY", "¥");
        SIGNS.put("KRW", "₩");
        SIGNS.put("INR", "₹");
        SIGNS.put("RUB", "₽");
    }

    private static final double[] SHORT_STEPS = {1e12, 1e9, 1e6};
    private static final String[] SHORT_SUFFIXES = {"T", "B", "M"};

    /**
     * Shortened: a value of a million or more becomes, for example, "$1.23B".
     */
    public static String format(Double value, String symbol) {
        return format(value, symbol, true);
    }

    public static String format(Double value, String symbol, boolean shorten) {
        if (value == null) {
            return EMPTY;
        }
        return withSymbol(format(value, true, shorten), symbol);
    }

    /**
     * The number alone, with or without thousands separators.
     */
    public static String format(double value, boolean grouping, boolean shorten) {
        if (shorten) {
            for (int i = 0; i < SHORT_STEPS.length; i++) {
                if (Math.abs(value) >= SHORT_STEPS[i]) {
                    return pattern(2, 2, grouping).format(value / SHORT_STEPS[i]) + SHORT_SUFFIXES[i];
                }
            }
        }
        return Math.abs(value) >= 1 || value == 0
                ? pattern(2, 2, grouping).format(value)
                : pattern(8, 2, grouping).format(value);
    }

    public static String format(double value, int maxFractionDigits, int minFractionDigits, boolean grouping, String symbol) {
        return withSymbol(pattern(maxFractionDigits, minFractionDigits, grouping).format(value), symbol);
    }

    /**
     * A price change; with a sign, a rise shows "+".
     */
    public static String formatPrice(double value, String symbol, boolean withSign) {
        String text = format(value, symbol, false);
        return withSign && value > 0 ? "+" + text : text;
    }

    /**
     * "2.50%", or with the arrow "▲ 2.50%" for a rise and "▼ 2.50%" for a fall.
     */
    public static String formatPercent(Double value, boolean withArrow) {
        if (value == null) {
            return EMPTY;
        }
        if (!withArrow) {
            return pattern(2, 2, true).format(value) + "%";
        }
        String arrow = value < 0 ? ARROW_DOWN : ARROW_UP;
        return arrow + " " + pattern(2, 2, true).format(Math.abs(value)) + "%";
    }

    private static String withSymbol(String number, String symbol) {
        String sign = SIGNS.get(symbol);
        if (sign != null) {
            return number.startsWith("-") ? "-" + sign + number.substring(1) : sign + number;
        }
        return symbol == null ? number : number + " " + symbol;
    }

    private static DecimalFormat pattern(int maxFractionDigits, int minFractionDigits, boolean grouping) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(maxFractionDigits);
        format.setMinimumFractionDigits(minFractionDigits);
        format.setGroupingUsed(grouping);
        format.setGroupingSize(3);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
