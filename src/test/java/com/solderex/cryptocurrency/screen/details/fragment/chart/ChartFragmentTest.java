package com.solderex.cryptocurrency.screen.details.fragment.chart;

import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.HistoryEntry;
import com.solderex.cryptocurrency.dialog.search_exchange.event.SearchExchangeEvent;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.chart.ChartData;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.chart.ChartType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.details.DetailsActivity;
import com.solderex.cryptocurrency.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The chart tab as the details screen hosts it (first page of its pager), on history that the
 * replacement server of stubs/server computes for BTC/USD.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

    /**
     * BTC's 64000 USD with Kraken's offset of -0.05% in stubs/server/market-data.txt.
     */
    private static final float KRAKEN_PRICE = 63968f;

    private MarketDataServer server;
    private ActivityController<DetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enabling of clicks, which a later test would otherwise miss.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void oneDayAndOneWeekShowTheServersHistory() {
        ChartFragment fragment = open();
        View root = fragment.getView();

        // One day: 144 ten-minute candles ending at the current price, the change and the marker
        // labels from the coin's 24h figures (BTC: 64000 USD, +2.5%).
        List<Entry> day = lineEntries(fragment, ChartRange.RANGE_1D);
        assertEquals(144, fragment.mCandleChart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(144, fragment.mBarChart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(144, fragment.mBarChart.getData().getXValCount());
        assertEquals(64000f, day.get(143).getVal(), 0.01f);
        assertEquals(View.VISIBLE, fragment.mLineChart.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mCandleChart.getVisibility());
        assertEquals("+$1,560.98 (▲ 2.50%)  since yesterday", fragment.mChangeTextView.getText().toString());
        assertEquals(color(R.color.price_up), fragment.mChangeTextView.getCurrentTextColor());
        List<LimitLine> markers = fragment.mLineChart.getAxisLeft().getLimitLines();
        assertEquals("High $65,280.00", markers.get(0).getLabel());
        assertEquals("Low $61,190.24", markers.get(1).getLabel());
        assertEquals(max(day), markers.get(0).getLimit(), 0f);
        assertEquals(min(day), markers.get(1).getLimit(), 0f);

        // One week: 168 hourly candles; the change runs from the first open to the last close.
        root.findViewById(R.id.period_1w_button).performClick();
        List<Entry> week = lineEntries(fragment, ChartRange.RANGE_1W);
        assertEquals(64000f, week.get(167).getVal(), 0.01f);
        HistoryEntry first = (HistoryEntry) week.get(0).getData();
        double change = week.get(167).getVal() - first.getOpen();
        assertEquals(String.format("%s (%s)  since last week", PriceFormatter.formatPrice(change, "USD", true),
                PriceFormatter.formatPercent(change / first.getOpen() * 100, true)),
                fragment.mChangeTextView.getText().toString());
        assertEquals(color(change > 0 ? R.color.price_up : R.color.price_down),
                fragment.mChangeTextView.getCurrentTextColor());
        markers = fragment.mCandleChart.getAxisLeft().getLimitLines();
        assertEquals(2, markers.size());
        assertEquals(max(week), markers.get(0).getLimit(), 0f);
        assertEquals("Low " + PriceFormatter.formatPrice(fragment.mCandleChart.getData().getDataSetByIndex(0)
                .getYVals().stream().map(e -> e.getLow()).min(Float::compare).get(), "USD", false),
                markers.get(1).getLabel());
    }

    @Test
    public void chartTypeSwitchesAndRangeTypeAndExchangeSurviveRecreation() {
        ChartFragment fragment = open();
        View root = fragment.getView();

        root.findViewById(R.id.period_1m_button).performClick();
        lineEntries(fragment, ChartRange.RANGE_1M);
        root.findViewById(R.id.chart_candle_button).performClick();
        assertEquals(View.VISIBLE, fragment.mCandleChart.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mLineChart.getVisibility());

        // Another exchange, picked as the exchange search does: its history ends at its price.
        EventBus.getDefault().post(new SearchExchangeEvent(new Exchange("Kraken")));
        ChartFragment picked = fragment;
        waitFor(() -> lineEntries(picked, ChartRange.RANGE_1M).get(119).getVal() == KRAKEN_PRICE);

        controller.recreate();
        fragment = chartFragment();
        assertEquals(KRAKEN_PRICE, lineEntries(fragment, ChartRange.RANGE_1M).get(119).getVal(), 0f);
        assertEquals(View.VISIBLE, fragment.mCandleChart.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mLineChart.getVisibility());

        fragment.getView().findViewById(R.id.chart_line_button).performClick();
        assertEquals(View.VISIBLE, fragment.mLineChart.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mCandleChart.getVisibility());
    }

    @Test
    public void flatHistoryHasNoMarkersAndAFailedLoadShowsTheEmptyViews() {
        ChartFragment fragment = open();
        Coin coin = controller.get().getIntent().getParcelableExtra("EXTRA_COIN");

        // Every price equal: no markers, and a change of zero in the secondary colour.
        HistoryEntry flat = new Gson().fromJson("{\"time\":1714550400,\"open\":5,\"close\":5,\"high\":5,\"low\":5}",
                HistoryEntry.class);
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            entries.add(new Entry(5f, i, flat));
            xVals.add("x" + i);
        }
        fragment.showChartData(new ChartData(entries, new ArrayList<>(), new ArrayList<>(), xVals,
                5f, 5f, 5f, 5f, 5f, 1714550400000L, ChartRange.RANGE_1W), ChartType.LINE, coin);
        assertEquals(0, fragment.mLineChart.getAxisLeft().getLimitLines().size());
        assertEquals(color(R.color.secondaryText), fragment.mChangeTextView.getCurrentTextColor());

        // With the server gone, a range that fails to load leaves the empty views.
        server.stop();
        fragment.getView().findViewById(R.id.period_5y_button).performClick();
        waitFor(() -> fragment.mMainChartEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.mBarChartEmptyView.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mLineChart.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mChangeTextView.getVisibility());
        assertEquals(View.GONE, fragment.mMainChartProgressBar.getVisibility());
    }

    /**
     * Opens the details screen for BTC/USD on all exchanges, with the coin priced as the watchlist
     * hands it on, and waits for the chart's first data.
     */
    private ChartFragment open() {
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        Coin coin = Preferences.getRatesRepository().getFavoriteCoins(
                Collections.singletonList(new Favorite(1, "BTC", "USD"))).blockingGet().get(0);
        Intent intent = new Intent()
                .putExtra("EXTRA_FROM_SYMBOL", "BTC")
                .putExtra("EXTRA_TO_SYMBOL", "USD")
                .putExtra("EXTRA_EXCHANGE", Exchange.CCC_AGG)
                .putExtra("EXTRA_COIN", coin);
        controller = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        ChartFragment fragment = chartFragment();
        lineEntries(fragment, ChartRange.RANGE_1D);
        return fragment;
    }

    private ChartFragment chartFragment() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChartFragment) {
                return (ChartFragment) fragment;
            }
        }
        throw new AssertionError("no chart page");
    }

    /**
     * Waits until the line chart holds the range's points, then returns them.
     */
    private static List<Entry> lineEntries(ChartFragment fragment, ChartRange range) {
        waitFor(() -> fragment.mLineChart.getData().getXValCount() == range.getLimit()
                && fragment.mChangeTextView.getVisibility() == View.VISIBLE);
        LineDataSet set = fragment.mLineChart.getData().getDataSetByIndex(0);
        assertEquals(range.getLimit(), set.getEntryCount());
        return set.getYVals();
    }

    private static float max(List<Entry> entries) {
        return entries.stream().map(Entry::getVal).max(Float::compare).get();
    }

    private static float min(List<Entry> entries) {
        return entries.stream().map(Entry::getVal).min(Float::compare).get();
    }

    private static int color(int resId) {
        return ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), resId);
    }
}
