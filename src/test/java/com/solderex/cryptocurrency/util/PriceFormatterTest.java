/*
 * Plain JUnit tests of PriceFormatter and Rate's formatted getters, which fix the currency signs,
 * grouping, decimals, shortening and arrows.
 */
package com.solderex.cryptocurrency.util;

import static org.junit.Assert.assertEquals;

import com.solderex.cryptocurrency.model.Rate;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void pricesShowTheCurrencySignInFrontAndOtherSymbolsBehind() {
        Rate rate = new Rate("BTC", "USD");
        // 7434.625 is exact in binary, so the .63 shows half-up rounding; half-even would give
        // .62.
        rate.setPrice(7434.625);
        assertEquals("$7,434.63", rate.getPriceFormatted());
        assertEquals("12,000.00 BTC", PriceFormatter.format(12000d, "BTC", false));
        assertEquals("-€3.10", PriceFormatter.format(-3.1, "EUR", false));
        // A rate with no market cap set formats as "-".
        assertEquals("-", rate.getMktCapFormatted());
    }

    @Test
    public void smallValuesKeepEightDecimalsAndLargeOnesShortenWhenAsked() {
        // Eight decimals are kept, so 0.000012344 becomes 0.00001234.
        assertEquals("0.00001234 ETH", PriceFormatter.format(0.000012344, "ETH", false));
        assertEquals("0.50", PriceFormatter.format(0.5, true, false));
        // The two-argument form shortens 1234567890 to 1.23B but leaves 999999 in full, and
        // passing false turns the shortening off.
        assertEquals("$1.23B", PriceFormatter.format(1234567890d, "USD"));
        assertEquals("$999,999.00", PriceFormatter.format(999999d, "USD"));
        assertEquals("$1,234,567,890.00", PriceFormatter.format(1234567890d, "USD", false));
    }

    @Test
    public void groupingAndFractionDigitsFollowTheArguments() {
        assertEquals("7,434.62", PriceFormatter.format(7434.62, true, false));
        assertEquals("7434.62", PriceFormatter.format(7434.62, false, false));
        // With 12 and 0, 42000.123456789 keeps all nine decimals while 100 shows none.
        assertEquals("$42,000.123456789", PriceFormatter.format(42000.123456789, 12, 0, true, "USD"));
        assertEquals("$100", PriceFormatter.format(100d, 12, 0, true, "USD"));
    }

    @Test
    public void changesAndPercentsCarryTheirSignOrArrow() {
        assertEquals("+$10.00", PriceFormatter.formatPrice(10, "USD", true));
        assertEquals("-$10.00", PriceFormatter.formatPrice(-10, "USD", true));
        assertEquals("$10.00", PriceFormatter.formatPrice(10, "USD", false));
        // With the flag set, the arrow takes the place of the sign; without it, the minus stays.
        assertEquals("▲ 2.50%", PriceFormatter.formatPercent(2.5, true));
        assertEquals("▼ 2.50%", PriceFormatter.formatPercent(-2.5, true));
        assertEquals("-2.50%", PriceFormatter.formatPercent(-2.5, false));
        assertEquals("-", PriceFormatter.formatPercent(null, true));
    }
}
