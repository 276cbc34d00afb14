package com.solderex.cryptocurrency.screen.details.fragment.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.solderex.cryptocurrency.util.PriceFormatter;

/**
 * Labels a chart's value axis in one currency, shortened from a million on ("$1.23M").
 */
class CurrencyValueFormatter implements YAxisValueFormatter {

    private final String symbol;

    CurrencyValueFormatter(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return PriceFormatter.format((double) value, symbol);
    }
}
