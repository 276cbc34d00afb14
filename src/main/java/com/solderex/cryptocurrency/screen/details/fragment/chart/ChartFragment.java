package com.solderex.cryptocurrency.screen.details.fragment.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.d.b_2;
import c.a.a.a.d.l;
import c.a.a.a.d.m;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.HistoryEntry;
import com.solderex.cryptocurrency.model.chart.ChartData;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.chart.ChartType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.prefs.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.util.ThemeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChartFragment extends BaseFragment implements ChartView {

    @BindView(R.id.change_text_view)
    TextView mChangeTextView;

    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.candle_chart)
    CandleStickChart mCandleChart;
    @BindView(R.id.empty_main_chart_view)
    View mMainChartEmptyView;
    @BindView(R.id.main_chart_progress_bar)
    ProgressBar mMainChartProgressBar;

    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.empty_bar_chart_view)
    View mBarChartEmptyView;
    @BindView(R.id.bar_chart_progress_bar)
    ProgressBar mBarChartProgressBar;

    private int axisTextColor;

    float mLabelTextSizePx = 11f;
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    private Typeface typefaceBold;

    private ChartPresenter presenter;

    private View rootView;

    private int[] periodButtonIds = new int[] {
            R.id.period_1h_button,
            R.id.period_1d_button,
            R.id.period_1w_button,
            R.id.period_1m_button,
            R.id.period_6m_button,
            R.id.period_1y_button,
            R.id.period_5y_button
    };

    private int[] chartTypeButtonIds = new int[] {
            R.id.chart_line_button,
            R.id.chart_candle_button
    };

    private ChartData chartData;
    private Coin coin;
    private String fromSymbol;
    private String toSymbol;

    /**
     * initChart overwrites this default through selectRangeButton with the range it is given.
     */
    private int selectedPeriodButtonId = R.id.period_1d_button;
    private int selectedChartTypeButtonId = R.id.chart_line_button;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return ChartFragment.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_chart;
    }

    public void updateChangeText() {
        double change;
        double changePercent;

        // For the one-day range the change comes from the coin's market data and not from the
        // chart entries. Every other range needs a non-empty line entry list, because it measures
        // from the first entry's open to the last entry's close.
        if (chartData.getRange() == ChartRange.RANGE_1D) {
            change = coin.getMarketData().getChange();
            changePercent = coin.getMarketData().getChangePercent();
        } else {
            HistoryEntry from = (HistoryEntry) chartData.getLineEntries().get(0).a();
            HistoryEntry to = (HistoryEntry) chartData.getLineEntries().get(chartData.getLineEntries().size() - 1).a();

            // Worked example: a first open of 100 and a last close of 110 give a change of 10 and
            // a changePercent of (110 - 100) / 100 * 100 = 10.
            change = to.getClose() - from.getOpen();
            changePercent = (to.getClose() - from.getOpen()) / from.getOpen() * 100;
        }

        String sinceText;

        switch (chartData.getRange()) {
            case RANGE_1H:
                sinceText = getString(R.string.since_hour_ago);
                break;
            case RANGE_1D:
                sinceText = getString(R.string.since_yesterday);
                break;
            case RANGE_1W:
                sinceText = getString(R.string.since_last_week);
                break;
            case RANGE_1M:
                sinceText = getString(R.string.since_last_month);
                break;
            case RANGE_6M:
                sinceText = getString(R.string.since_6_months);
                break;
            case RANGE_1Y:
                sinceText = getString(R.string.since_last_year);
                break;
            case RANGE_5Y:
                sinceText = getString(R.string.since_5_years);
                break;
            default:
                sinceText = getString(R.string.since_last_period);
                break;
        }

        // This produces a price, then a percent in parentheses, then the "since" phrase for the
        // current range.
        String changeText = String.format("%s (%s)  %s",
                PriceFormatter.formatPrice(change, toSymbol, true),
                PriceFormatter.formatPercent(changePercent, true), sinceText);
        mChangeTextView.setText(changeText);

        int color;

        // A change of exactly zero uses the secondary text color instead of the up or down color.
        if (change > 0) {
            color = R.color.price_up;
        } else if (change < 0) {
            color = R.color.price_down;
        } else {
            color = R.color.secondaryText;
        }

        mChangeTextView.setTextColor(b.g.e.a_2.a(z(), color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, rootView);

        fromSymbol = s().getIntent().getStringExtra("EXTRA_FROM_SYMBOL");
        toSymbol = s().getIntent().getStringExtra("EXTRA_TO_SYMBOL");

        // On first creation the presenter gets a null state. After recreation it gets the state
        // saved in onSaveInstanceState.
        presenter = new ChartPresenterImpl(this, EventBus.getDefault(),
                fromSymbol,
                toSymbol,
                s().getIntent().getStringExtra("EXTRA_EXCHANGE"),
                (Coin) s().getIntent().getParcelableExtra("EXTRA_COIN"),
                savedInstanceState == null ? null : (ChartPresenterState) savedInstanceState.getParcelable("EXTRA_PRESENTER_STATE"));

        presenter.onCreate();

        return rootView;
    }


    @Override
    public void hideLoading() {
        // The callback can arrive off the main thread, so the view changes are posted to the UI
        // thread.
        s().runOnUiThread(() -> {
            mMainChartProgressBar.setVisibility(View.GONE);
            mBarChartProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void showLoading() {
        s().runOnUiThread(() -> {
            mMainChartEmptyView.setVisibility(View.GONE);
            mBarChartEmptyView.setVisibility(View.GONE);
            mMainChartProgressBar.setVisibility(View.VISIBLE);
            mBarChartProgressBar.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView, or the restored presenter starts with
        // no state.
        outState.putParcelable("EXTRA_PRESENTER_STATE", presenter.getState());
    }

    /**
     * Unlike showLoading and hideLoading, this changes views directly, so it has to be called on
     * the UI thread.
     */
    @Override
    public void showEmptyView() {
        mLineChart.setVisibility(View.INVISIBLE);
        mCandleChart.setVisibility(View.INVISIBLE);
        mBarChart.setVisibility(View.INVISIBLE);
        mMainChartEmptyView.setVisibility(View.VISIBLE);
        mBarChartEmptyView.setVisibility(View.VISIBLE);
        mChangeTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @OnClick({R.id.period_1h_button,
            R.id.period_1d_button,
            R.id.period_1w_button,
            R.id.period_1m_button,
            R.id.period_6m_button,
            R.id.period_1y_button,
            R.id.period_5y_button})
    void onClickPeriod(View v) {
        // Tapping the button that is already selected does not ask the presenter to load the same
        // range again.
        if (v.getId() == selectedPeriodButtonId) {
            return;
        }

        selectedPeriodButtonId = v.getId();
        highlightButton(v.getId(), periodButtonIds);

        // range stays null only for an id outside the @OnClick list, and every listed id has a
        // case below.
        ChartRange range = null;

        switch (v.getId()) {
            case R.id.period_1h_button:
                range = ChartRange.RANGE_1H;
                break;
            case R.id.period_1d_button:
                range = ChartRange.RANGE_1D;
                break;
            case R.id.period_1w_button:
                range = ChartRange.RANGE_1W;
                break;
            case R.id.period_1m_button:
                range = ChartRange.RANGE_1M;
                break;
            case R.id.period_6m_button:
                range = ChartRange.RANGE_6M;
                break;
            case R.id.period_1y_button:
                range = ChartRange.RANGE_1Y;
                break;
            case R.id.period_5y_button:
                range = ChartRange.RANGE_5Y;
                break;
        }

        presenter.onRangeSelected(range);
    }

    @OnClick({R.id.chart_line_button, R.id.chart_candle_button})
    void onClickChartType(View v) {
        // Tapping the chart type that is already shown does nothing, so the presenter is not
        // called again.
        if (v.getId() == selectedChartTypeButtonId) {
            return;
        }

        selectedChartTypeButtonId = v.getId();
        highlightButton(v.getId(), chartTypeButtonIds);
        presenter.onChartTypeChanged();
    }

    @Override
    public void initChart(ChartRange chartRange, ChartType chartType) {
        // Typefaces must be loaded before the buttons are selected, because highlightButton
        // applies typefaceMedium and typefaceBold.
        loadColorsAndTypefaces();
        styleLineChart();
        styleCandleChart();
        styleBarChart();
        selectRangeButton(chartRange);
        selectChartTypeButton(chartType);

        // All three charts stay hidden until showChartData supplies data and makes the right ones
        // visible.
        mCandleChart.setVisibility(View.INVISIBLE);
        mLineChart.setVisibility(View.INVISIBLE);
        mBarChart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showChartType(ChartType type) {
        // Until data has arrived, switching the chart type leaves both charts hidden.
        if (chartData == null) {
            return;
        }

        switch (type) {
            case LINE:
                mCandleChart.setVisibility(View.INVISIBLE);
                mLineChart.setVisibility(View.VISIBLE);
                break;
            case CANDLE:
                mLineChart.setVisibility(View.INVISIBLE);
                mCandleChart.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void selectRangeButton(ChartRange range) {
        int buttonId = 0;

        switch (range) {
            case RANGE_1H:
                buttonId = R.id.period_1h_button;
                break;
            case RANGE_1D:
                buttonId = R.id.period_1d_button;
                break;
            case RANGE_1W:
                buttonId = R.id.period_1w_button;
                break;
            case RANGE_1M:
                buttonId = R.id.period_1m_button;
                break;
            case RANGE_6M:
                buttonId = R.id.period_6m_button;
                break;
            case RANGE_1Y:
                buttonId = R.id.period_1y_button;
                break;
            case RANGE_5Y:
                buttonId = R.id.period_5y_button;
                break;
        }

        // The id is stored so that a later tap on the same button is ignored. A range with no case
        // leaves the id at 0.
        selectedPeriodButtonId = buttonId;
        highlightButton(buttonId, periodButtonIds);
    }

    private void selectChartTypeButton(ChartType type) {
        int buttonId = 0;

        switch (type) {
            case LINE:
                buttonId = R.id.chart_line_button;
                break;
            case CANDLE:
                buttonId = R.id.chart_candle_button;
                break;
        }

        selectedChartTypeButtonId = buttonId;
        highlightButton(buttonId, chartTypeButtonIds);
    }

    /**
     * Every button in resIds is reset to the secondary color, the ripple background and the medium
     * typeface before the chosen one gets the accent color and bold. Reversing this order would
     * wipe out the selection styling.
     */
    private void highlightButton(int resId, int[] resIds) {
        TypedValue ripple = new TypedValue();
        z().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);

        int rippleResId = ripple.resourceId;
        int secondaryTextColor = b.g.e.a_2.a(z(),
                Preferences.getInstance().getTheme() == Theme.DARK
                        ? R.color.darkSecondaryText  : R.color.secondaryText);

        for (int id : resIds) {
            TextView textView = rootView.findViewById(id);

            textView.setTextColor(secondaryTextColor);
            textView.setBackgroundResource(rippleResId);
            textView.setTypeface(typefaceMedium);
        }

        int accentColor = b.g.e.a_2.a(z(), ThemeUtils.getResourceId(z(), R.attr.colorAccent));
        // resId must be the id of a view inside rootView.
        TextView selectedTextView = rootView.findViewById(resId);
        selectedTextView.setTextColor(accentColor);
        selectedTextView.setTypeface(typefaceBold);
    }

    private void loadColorsAndTypefaces() {
        axisTextColor = b.g.e.a_2.a(z(), Preferences.getInstance().getTheme() == Theme.DARK ? android.R.color.white : android.R.color.black);

        typefaceRegular = b.g.e.c.f_2.a(z(), R.font.roboto_regular);
        typefaceMedium = b.g.e.c.f_2.a(z(), R.font.roboto_medium);
        typefaceBold = b.g.e.c.f_2.a(z(), R.font.roboto_bold);
    }

    private void styleCandleChart() {
        mCandleChart.setHighlightEnabled(false);
        mCandleChart.setDoubleTapToZoomEnabled(false);
        mCandleChart.setScaleEnabled(false);
        mCandleChart.getAxisRight().a(false);
        mCandleChart.getLegend().a(false);

        // Hide description
        mCandleChart.setDescription("");
        mCandleChart.setDescriptionTextSize(mLabelTextSizePx);
        mCandleChart.setDescriptionColor(b.g.e.a_2.a(z(), R.color.primaryText));

        // An ARGB value of 0 is fully transparent, so the view's background shows through the grid
        // area.
        mCandleChart.setGridBackgroundColor(0x00000000);

        c.a.a.a.c.f_2 xAxis = mCandleChart.getXAxis();
        xAxis.a(c.a.a.a.c.f_2.a_2.BOTTOM);
        xAxis.a(mLabelTextSizePx);
        xAxis.a(axisTextColor);
        xAxis.c(false);
        xAxis.b(false);

        c.a.a.a.c.g_2 yAxis = mCandleChart.getAxisLeft();
        yAxis.a(c.a.a.a.c.g_2.b_2.INSIDE_CHART);
        yAxis.a(mLabelTextSizePx);
        yAxis.d(false);
        yAxis.q();
        yAxis.a(axisTextColor);
        yAxis.b(false);

        mCandleChart.setData(new c.a.a.a.d.f_2());

        // Set typefaces
        mCandleChart.setDescriptionTypeface(typefaceMedium);
        // This overrides the primaryText description color set above, so the axis text color is
        // the one that stays.
        mCandleChart.setDescriptionColor(axisTextColor);

        xAxis.a(typefaceRegular);
        yAxis.a(typefaceRegular);
    }

    private void styleBarChart() {
        mBarChart.setHighlightEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.getAxisRight().a(false);
        mBarChart.getLegend().a(false);

        // Hide description
        mBarChart.setDescription("");
        mBarChart.setDescriptionTextSize(mLabelTextSizePx);
        mBarChart.setDescriptionColor(axisTextColor);

        mBarChart.setGridBackgroundColor(0x00000000);

        c.a.a.a.c.f_2 xAxis = mBarChart.getXAxis();
        xAxis.a(c.a.a.a.c.f_2.a_2.BOTTOM);
        xAxis.a(mLabelTextSizePx);
        xAxis.a(axisTextColor);
        xAxis.c(false);
        xAxis.b(false);

        c.a.a.a.c.g_2 yAxis = mBarChart.getAxisLeft();
        yAxis.a(mLabelTextSizePx);
        yAxis.a(c.a.a.a.c.g_2.b_2.INSIDE_CHART);
        yAxis.d(false);
        yAxis.b(0f);
        yAxis.q();
        yAxis.a(axisTextColor);
        yAxis.b(false);

        mBarChart.setData(new c.a.a.a.d.a_2());

        // Set typefaces
        mBarChart.setDescriptionTypeface(typefaceMedium);

        xAxis.a(typefaceRegular);
        yAxis.a(typefaceRegular);
    }

    private void styleLineChart() {
        mLineChart.setHighlightEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.getAxisRight().a(false);
        mLineChart.getLegend().a(false);

        // Hide description
        mLineChart.setDescription("");
        mLineChart.setDescriptionTextSize(mLabelTextSizePx);
        mLineChart.setDescriptionColor(b.g.e.a_2.a(z(), R.color.primaryText));

        mLineChart.setGridBackgroundColor(0x00000000);

        c.a.a.a.c.f_2 xAxis = mLineChart.getXAxis();
        xAxis.a(c.a.a.a.c.f_2.a_2.BOTTOM);
        xAxis.a(mLabelTextSizePx);
        xAxis.a(axisTextColor);
        xAxis.c(false);
        xAxis.b(false);

        c.a.a.a.c.g_2 yAxis = mLineChart.getAxisLeft();
        yAxis.a(c.a.a.a.c.g_2.b_2.INSIDE_CHART);
        yAxis.a(mLabelTextSizePx);
        yAxis.d(false);
        yAxis.a(axisTextColor);
        yAxis.b(false);

        mLineChart.setData(new l());

        // Set typefaces
        mLineChart.setDescriptionTypeface(typefaceMedium);
        // This overrides the primaryText description color set above, so the axis text color is
        // the one that stays.
        mLineChart.setDescriptionColor(axisTextColor);

        xAxis.a(typefaceRegular);
        yAxis.a(typefaceRegular);
    }

    /**
     * chartData and coin must be assigned before the apply methods and updateChangeText run,
     * because all of them read these fields.
     */
    @Override
    public void showChartData(ChartData chartData, ChartType chartType, Coin coin) {
        mMainChartEmptyView.setVisibility(View.GONE);
        mBarChartEmptyView.setVisibility(View.GONE);

        this.chartData = chartData;
        this.coin = coin;

        applyLineData();
        applyCandleData();
        applyBarData();

        updateChangeText();

        mBarChart.setVisibility(View.VISIBLE);

        // This runs only after chartData is set, because showChartType does nothing while
        // chartData is null.
        showChartType(chartType);

        mChangeTextView.setVisibility(View.VISIBLE);
    }

    private String getDateDescription() {
        // Locale.ENGLISH keeps the month abbreviations in English whatever the device locale is.
        // The timestamp is read as milliseconds since the epoch and shown in the default time
        // zone, with "z" adding the zone name.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, HH:mm z", Locale.ENGLISH);
        return sdf.format(new Date(chartData.getTimestamp()));
    }

    /**
     * Marker labels show the real high and low prices, which for the one-day range come from the
     * coin's market data. The lines themselves are drawn at getHighLimit and getLowLimit, so a
     * label's text and its line's position can differ.
     */
    private void addLimitMarkers(c.a.a.a.c.g_2 yAxis) {
        double high, low;

        if (chartData.getRange() == ChartRange.RANGE_1D) {
            high = coin.getMarketData().getHigh();
            low = coin.getMarketData().getLow();
        } else {
            high = chartData.getHighPrice();
            low = chartData.getLowPrice();
        }

        String highString = String.format("%s %s", getString(R.string.chart_marker_high), PriceFormatter.formatPrice(high, toSymbol, false));
        c.a.a.a.c.d_2 upper = new c.a.a.a.c.d_2(chartData.getHighLimit(), highString);
        upper.a(b.g.e.a_2.a(z(), R.color.price_up));
        upper.a(2f);
        upper.a(10f, 10f, 0f);
        upper.b(b.g.e.a_2.a(z(), R.color.price_up));
        upper.a(c.a.a.a.c.d_2.a_2.POS_RIGHT);
        upper.b(mLabelTextSizePx);

        String lowString = String.format("%s %s", getString(R.string.chart_marker_low), PriceFormatter.formatPrice(low, toSymbol, false));
        c.a.a.a.c.d_2 lower = new c.a.a.a.c.d_2(chartData.getLowLimit(), lowString);
        lower.a(b.g.e.a_2.a(z(), R.color.price_down));
        lower.a(2f);
        lower.a(10f, 10f, 0f);
        lower.b(b.g.e.a_2.a(z(), R.color.price_down));
        lower.a(c.a.a.a.c.d_2.a_2.POS_RIGHT);
        lower.b(mLabelTextSizePx);

        // Don't add limit markers if all prices are equal.
        boolean pricesAreEqual = chartData.getLowPrice() == chartData.getHighPrice();

        // When every price is equal, the high and low markers would fall on the same value, so
        // neither one is added.
        if (!pricesAreEqual) {
            yAxis.a(upper);
            yAxis.a(lower);
        }
    }

    private void applyCandleData() {
        c.a.a.a.d.g_2 candleDataSet = new c.a.a.a.d.g_2(chartData.getCandleEntries(), "");
        candleDataSet.a(c.a.a.a.c.g_2.a_2.LEFT);
        candleDataSet.h(Color.DKGRAY);
        candleDataSet.a(1f);
        candleDataSet.f(b.g.e.a_2.a(z(), R.color.price_down));
        candleDataSet.a(Paint.Style.FILL);
        candleDataSet.g(b.g.e.a_2.a(z(), R.color.price_up));
        candleDataSet.b(Paint.Style.FILL);
        candleDataSet.e(b.g.e.a_2.a(z(), R.color.chart_blue_light));
        candleDataSet.a(false);

        if (Preferences.getInstance().getTheme() == Theme.DARK) {
            candleDataSet.h(b.g.e.a_2.a(z(), R.color.darkChartCandleShadow));
        }

        c.a.a.a.d.f_2 candleData = new c.a.a.a.d.f_2(chartData.getXValues(), candleDataSet);

        mCandleChart.setData(candleData);
        mCandleChart.setDescription(getDateDescription());

        c.a.a.a.c.g_2 yAxis = mCandleChart.getAxisLeft();
        yAxis.a(new CurrencyValueFormatter(toSymbol));
        yAxis.q();
        addLimitMarkers(yAxis);

        mCandleChart.k();
        mCandleChart.invalidate();
    }

    private void applyLineData() {
        m lineDataSet = new m(chartData.getLineEntries(), "");

        lineDataSet.g(b.g.e.a_2.a(z(), Preferences.getInstance().getTheme() == Theme.DARK ? R.color.darkColorAccent : R.color.chart_blue_light));
        lineDataSet.b(true);
        lineDataSet.d(b.g.e.a_2.a(z(), Preferences.getInstance().getTheme() != Theme.DARK ? R.color.colorPrimary : R.color.darkColorAccent));
        lineDataSet.f(64);
        lineDataSet.e(b.g.e.a_2.a(z(), R.color.chart_blue_light));
        lineDataSet.c(false);
        lineDataSet.d(false);
        lineDataSet.a(false);
        lineDataSet.e(true);
        lineDataSet.b(0.05f);
        lineDataSet.a(2f);

        l lineData = new l(chartData.getXValues(), lineDataSet);

        mLineChart.setData(lineData);
        mLineChart.setDescription(getDateDescription());

        c.a.a.a.c.g_2 yAxis = mLineChart.getAxisLeft();
        yAxis.a(new CurrencyValueFormatter(toSymbol));
        yAxis.q();
        addLimitMarkers(yAxis);

        mLineChart.k();
        mLineChart.invalidate();
    }

    private void applyBarData() {
        b_2 barDataSet = new b_2(chartData.getBarEntries(), "");
        barDataSet.d(b.g.e.a_2.a(z(), Preferences.getInstance().getTheme() == Theme.DARK ? R.color.darkColorAccent : R.color.colorPrimary));
        barDataSet.a(false);

        c.a.a.a.d.a_2 barData = new c.a.a.a.d.a_2(chartData.getXValues(), barDataSet);

        mBarChart.setData(barData);
        c.a.a.a.c.g_2 yAxis = mBarChart.getAxisLeft();
        // Bar axis values are formatted with fromSymbol, while the line and candle price axes use
        // toSymbol.
        yAxis.a(new CurrencyValueFormatter(fromSymbol));
        mBarChart.k();
        mBarChart.invalidate();
    }
}
