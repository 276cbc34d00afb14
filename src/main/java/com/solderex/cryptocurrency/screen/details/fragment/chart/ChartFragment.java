/*
 * Shows the price history of one coin pair as a line or candlestick chart, with a bar chart
 * beneath it, a coloured change summary, and two rows of period and chart-type buttons.
 * onCreateView reads the pair, exchange and coin from the activity intent and builds a
 * ChartPresenterImpl with any saved presenter state. ChartView callbacks such as initChart and
 * showChartData then style and fill the charts. showChartData stores chartData and coin, and
 * updateChangeText, addLimitMarkers and the apply methods read those fields, so they only work
 * after it. Button clicks update the stored selection, restyle the button row and then forward the
 * choice to the presenter.
 */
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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.HistoryEntry;
import com.solderex.cryptocurrency.model.chart.ChartData;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.chart.ChartType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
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
    @BindView(R.id.main_chart_empty_view)
    View mMainChartEmptyView;
    @BindView(R.id.main_chart_progress_bar)
    ProgressBar mMainChartProgressBar;

    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.bar_chart_empty_view)
    View mBarChartEmptyView;
    @BindView(R.id.bar_chart_progress_bar)
    ProgressBar mBarChartProgressBar;

    /**
     * Set by loadColorsAndTypefaces from the theme; it stays 0 until then, so the style methods
     * must run after that call.
     */
    private int axisTextColor;

    /**
     * One size is shared by chart descriptions, axis labels and limit-line labels, so changing it
     * resizes all of them together.
     */
    float mLabelTextSizePx = 11f;
    private Typeface typefaceRegular;
    private Typeface typefaceMedium;
    private Typeface typefaceBold;

    /**
     * Created in onCreateView; onStart, onStop and onSaveInstanceState call into it and so rely on
     * onCreateView having run first.
     */
    private ChartPresenter presenter;

    /**
     * Kept so highlightButton can look up the buttons of either row by id.
     */
    private View rootView;

    /**
     * Every id here is restyled on each highlight, so this list must match the onClickPeriod click
     * list and the cases in selectRangeButton.
     */
    private int[] periodButtonIds = new int[] {
            R.id.period_1h_button,
            R.id.period_1d_button,
            R.id.period_1w_button,
            R.id.period_1m_button,
            R.id.period_6m_button,
            R.id.period_1y_button,
            R.id.period_5y_button
    };

    /**
     * The chart-type row that highlightButton restyles; it must match the onClickChartType click
     * list.
     */
    private int[] chartTypeButtonIds = new int[] {
            R.id.chart_line_button,
            R.id.chart_candle_button
    };

    /**
     * Null until showChartData runs; showChartType returns early while it is null, and the change
     * text and limit markers read it without a check.
     */
    private ChartData chartData;
    private Coin coin;
    private String fromSymbol;
    private String toSymbol;

    /**
     * Holds the currently highlighted buttons so that a repeated tap is ignored; initChart
     * replaces these defaults with the ranges it is given.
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

    /**
     * For the 1D range the figures come from the coin's 24-hour rate. For other ranges they span
     * the first entry's open to the last entry's close, so getEntries must be non-empty.
     */
    public void updateChangeText() {
        double change;
        double changePercent;

        if (chartData.getChartRange() == ChartRange.RANGE_1D) {
            change = coin.getRate().getChange24Hour();
            changePercent = coin.getRate().getChangePct24Hour();
        } else {
            HistoryEntry from = (HistoryEntry) chartData.getEntries().get(0).getData();
            HistoryEntry to = (HistoryEntry) chartData.getEntries().get(chartData.getEntries().size() - 1).getData();

            // Example: first open 200 and last close 230 give change 30 and changePercent 30 / 200
            // * 100 = 15.
            change = to.getClose() - from.getOpen();
            changePercent = (to.getClose() - from.getOpen()) / from.getOpen() * 100;
        }

        String sinceText;

        // The phrase matches the selected range; any other range falls back to the generic "last
        // period" string.
        switch (chartData.getChartRange()) {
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

        // Joins the signed price change in the quote currency, the signed percentage and the
        // phrase, with two spaces before the phrase.
        String changeText = String.format("%s (%s)  %s",
                PriceFormatter.formatPrice(change, toSymbol, true),
                PriceFormatter.formatPercent(changePercent, true), sinceText);
        mChangeTextView.setText(changeText);

        int color;

        // The sign of the absolute change picks the colour; exactly zero gets the neutral
        // secondary text colour.
        if (change > 0) {
            color = R.color.price_up;
        } else if (change < 0) {
            color = R.color.price_down;
        } else {
            color = R.color.secondaryText;
        }

        mChangeTextView.setTextColor(ContextCompat.getColor(requireContext(), color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be inflated and bound before anything below touches the bound fields or
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, rootView);

        // toSymbol later formats prices on the price axes and in the labels; fromSymbol formats
        // the bar chart axis.
        fromSymbol = requireActivity().getIntent().getStringExtra("EXTRA_FROM_SYMBOL");
        toSymbol = requireActivity().getIntent().getStringExtra("EXTRA_TO_SYMBOL");

        // The saved state is read under the same key onSaveInstanceState writes. It is null on a
        // first launch, where savedInstanceState itself is null.
        presenter = new ChartPresenterImpl(this, EventBus.getDefault(),
                fromSymbol,
                toSymbol,
                requireActivity().getIntent().getStringExtra("EXTRA_EXCHANGE"),
                requireActivity().getIntent().getParcelableExtra("EXTRA_COIN"),
                savedInstanceState == null ? null : savedInstanceState.getParcelable("EXTRA_PRESENTER_STATE"));

        presenter.onCreate();

        return rootView;
    }


    @Override
    public void hideLoading() {
        // Posted to the UI thread so the method can be called from a background thread without
        // touching views off the main thread.
        requireActivity().runOnUiThread(() -> {
            mMainChartProgressBar.setVisibility(View.GONE);
            mBarChartProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void showLoading() {
        // Empty views are hidden first, so the spinners never overlap an earlier "no data" state.
        requireActivity().runOnUiThread(() -> {
            mMainChartEmptyView.setVisibility(View.GONE);
            mBarChartEmptyView.setVisibility(View.GONE);
            mMainChartProgressBar.setVisibility(View.VISIBLE);
            mBarChartProgressBar.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreateView reads, or the presenter restarts without its
        // state after recreation.
        outState.putParcelable("EXTRA_PRESENTER_STATE", presenter.getState());
    }

    @Override
    public void showEmptyView() {
        // Hides all three charts and the change text. Unlike the loading methods, it runs on the
        // calling thread, so it must be called on the UI thread.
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
        // Tapping the active period does nothing, so the presenter is not asked again for the
        // range already shown.
        if (v.getId() == selectedPeriodButtonId) {
            return;
        }

        selectedPeriodButtonId = v.getId();
        highlightButton(v.getId(), periodButtonIds);

        // Each id in the click list has a case below, so range is only left null for an id outside
        // that list.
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
        // Same guard as for periods: only a real switch between line and candle reaches the
        // presenter.
        if (v.getId() == selectedChartTypeButtonId) {
            return;
        }

        selectedChartTypeButtonId = v.getId();
        highlightButton(v.getId(), chartTypeButtonIds);
        // No type is passed; the presenter decides which type follows, and showChartType makes the
        // matching chart visible.
        presenter.onChartTypeChanged();
    }

    @Override
    public void initChart(ChartRange chartRange, ChartType chartType) {
        // Colours and typefaces load first because the style methods and highlightButton read
        // axisTextColor and the typefaces. All charts stay invisible until showChartData supplies
        // data.
        loadColorsAndTypefaces();
        styleLineChart();
        styleCandleChart();
        styleBarChart();
        selectRangeButton(chartRange);
        selectChartTypeButton(chartType);

        mCandleChart.setVisibility(View.INVISIBLE);
        mLineChart.setVisibility(View.INVISIBLE);
        mBarChart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showChartType(ChartType type) {
        // Switching type before any data has arrived changes nothing; the charts stay hidden until
        // showChartData.
        if (chartData == null) {
            return;
        }

        // Only one of the line and candle charts is visible at a time; both stay laid out as
        // INVISIBLE so the switch does not shift the layout.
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

    /**
     * Maps a range to its button. The id is stored as well as highlighted, so a later tap on this
     * button counts as a repeat.
     */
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

        selectedPeriodButtonId = buttonId;
        highlightButton(buttonId, periodButtonIds);
    }

    /**
     * Same as selectRangeButton for the chart-type row; the stored id drives the repeat-tap check
     * in onClickChartType.
     */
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
     * Every button in the group is reset to the secondary colour, the theme's ripple background
     * and the medium typeface. Only then is the chosen one set to the accent colour and bold, so
     * exactly one button in the row looks selected.
     */
    private void highlightButton(int resId, int[] resIds) {
        TypedValue ripple = new TypedValue();
        // The ripple drawable is resolved from the current theme on each call, so it follows a
        // theme change.
        requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);

        int rippleResId = ripple.resourceId;
        int secondaryTextColor = ContextCompat.getColor(requireContext(),
                Preferences.getInstance().getTheme() == Theme.DARK
                        ? R.color.darkSecondaryText  : R.color.secondaryText);

        for (int id : resIds) {
            TextView textView = rootView.findViewById(id);

            textView.setTextColor(secondaryTextColor);
            textView.setBackgroundResource(rippleResId);
            textView.setTypeface(typefaceMedium);
        }

        int accentColor = ContextCompat.getColor(requireContext(), ThemeUtils.getResourceId(requireContext(), R.attr.colorAccent));
        TextView selectedTextView = rootView.findViewById(resId);
        selectedTextView.setTextColor(accentColor);
        selectedTextView.setTypeface(typefaceBold);
    }

    private void loadColorsAndTypefaces() {
        // Axis and description text is white on the dark theme and black otherwise.
        axisTextColor = ContextCompat.getColor(requireContext(), Preferences.getInstance().getTheme() == Theme.DARK ? android.R.color.white : android.R.color.black);

        typefaceRegular = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular);
        typefaceMedium = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium);
        typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold);
    }

    /**
     * Zooming, highlighting, the right axis and the legend are turned off. The chart gets an empty
     * CandleData so it has valid data before showChartData runs.
     */
    private void styleCandleChart() {
        mCandleChart.setHighlightEnabled(false);
        mCandleChart.setDoubleTapToZoomEnabled(false);
        mCandleChart.setScaleEnabled(false);
        mCandleChart.getAxisRight().setEnabled(false);
        mCandleChart.getLegend().setEnabled(false);

        // Hide description
        mCandleChart.setDescription("");
        mCandleChart.setDescriptionTextSize(mLabelTextSizePx);
        mCandleChart.setDescriptionColor(ContextCompat.getColor(requireContext(), R.color.primaryText));

        // A fully transparent grid background lets the fragment background show through.
        mCandleChart.setGridBackgroundColor(0x00000000);

        XAxis xAxis = mCandleChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(mLabelTextSizePx);
        xAxis.setTextColor(axisTextColor);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mCandleChart.getAxisLeft();
        // Drawing the price labels inside the plot area keeps the chart full width.
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(mLabelTextSizePx);
        yAxis.setStartAtZero(false);
        yAxis.removeAllLimitLines();
        yAxis.setTextColor(axisTextColor);
        yAxis.setDrawGridLines(false);

        mCandleChart.setData(new CandleData());

        // Set typefaces
        mCandleChart.setDescriptionTypeface(typefaceMedium);
        // This later call overrides the primaryText colour set above, so the description ends up
        // in axisTextColor.
        mCandleChart.setDescriptionColor(axisTextColor);

        xAxis.setTypeface(typefaceRegular);
        yAxis.setTypeface(typefaceRegular);
    }

    /**
     * Styled like the candle chart, but the y axis starts at 0, so bar heights are measured from
     * zero rather than from the lowest value.
     */
    private void styleBarChart() {
        mBarChart.setHighlightEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);

        // Hide description
        mBarChart.setDescription("");
        mBarChart.setDescriptionTextSize(mLabelTextSizePx);
        mBarChart.setDescriptionColor(axisTextColor);

        mBarChart.setGridBackgroundColor(0x00000000);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(mLabelTextSizePx);
        xAxis.setTextColor(axisTextColor);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mBarChart.getAxisLeft();
        yAxis.setTextSize(mLabelTextSizePx);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setStartAtZero(false);
        yAxis.setAxisMinValue(0f);
        yAxis.removeAllLimitLines();
        yAxis.setTextColor(axisTextColor);
        yAxis.setDrawGridLines(false);

        mBarChart.setData(new BarData());

        // Set typefaces
        mBarChart.setDescriptionTypeface(typefaceMedium);

        xAxis.setTypeface(typefaceRegular);
        yAxis.setTypeface(typefaceRegular);
    }

    private void styleLineChart() {
        mLineChart.setHighlightEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);

        // Hide description
        mLineChart.setDescription("");
        mLineChart.setDescriptionTextSize(mLabelTextSizePx);
        mLineChart.setDescriptionColor(ContextCompat.getColor(requireContext(), R.color.primaryText));

        mLineChart.setGridBackgroundColor(0x00000000);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(mLabelTextSizePx);
        xAxis.setTextColor(axisTextColor);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(mLabelTextSizePx);
        yAxis.setStartAtZero(false);
        yAxis.setTextColor(axisTextColor);
        yAxis.setDrawGridLines(false);

        // An empty LineData gives the chart valid data to draw until showChartData replaces it.
        mLineChart.setData(new LineData());

        // Set typefaces
        mLineChart.setDescriptionTypeface(typefaceMedium);
        mLineChart.setDescriptionColor(axisTextColor);

        xAxis.setTypeface(typefaceRegular);
        yAxis.setTypeface(typefaceRegular);
    }

    @Override
    public void showChartData(ChartData chartData, ChartType chartType, Coin coin) {
        // chartData and coin must be stored before the apply methods and updateChangeText, since
        // all of them read these fields. The chosen main chart is revealed last, after its data is
        // in place.
        mMainChartEmptyView.setVisibility(View.GONE);
        mBarChartEmptyView.setVisibility(View.GONE);

        this.chartData = chartData;
        this.coin = coin;

        applyLineData();
        applyCandleData();
        applyBarData();

        updateChangeText();

        mBarChart.setVisibility(View.VISIBLE);

        showChartType(chartType);

        mChangeTextView.setVisibility(View.VISIBLE);
    }

    private String getDateDescription() {
        // Labels the chart with the time of the last data point, for example a three-letter
        // English month, day, 24-hour time and zone name in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, HH:mm z", Locale.ENGLISH);
        return sdf.format(new Date(chartData.getLastTimeInMillis()));
    }

    /**
     * The label values come from the coin's 24-hour high and low for 1D and from chartData
     * otherwise. The lines themselves are placed at getHighClose and getLowClose.
     */
    private void addLimitMarkers(YAxis yAxis) {
        double high, low;

        if (chartData.getChartRange() == ChartRange.RANGE_1D) {
            high = coin.getRate().getHigh24Hour();
            low = coin.getRate().getLow24Hour();
        } else {
            high = chartData.getHigh();
            low = chartData.getLow();
        }

        String highString = String.format("%s %s", getString(R.string.chart_marker_high), PriceFormatter.formatPrice(high, toSymbol, false));
        LimitLine upper = new LimitLine(chartData.getHighClose(), highString);
        upper.setLineColor(ContextCompat.getColor(requireContext(), R.color.price_up));
        upper.setLineWidth(2f);
        upper.enableDashedLine(10f, 10f, 0f);
        upper.setTextColor(ContextCompat.getColor(requireContext(), R.color.price_up));
        upper.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        upper.setTextSize(mLabelTextSizePx);

        String lowString = String.format("%s %s", getString(R.string.chart_marker_low), PriceFormatter.formatPrice(low, toSymbol, false));
        LimitLine lower = new LimitLine(chartData.getLowClose(), lowString);
        lower.setLineColor(ContextCompat.getColor(requireContext(), R.color.price_down));
        lower.setLineWidth(2f);
        lower.enableDashedLine(10f, 10f, 0f);
        lower.setTextColor(ContextCompat.getColor(requireContext(), R.color.price_down));
        lower.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        lower.setTextSize(mLabelTextSizePx);

        // Don't add limit markers if all prices are equal.
        boolean pricesAreEqual = chartData.getLow() == chartData.getHigh();

        // When low equals high both lines would sit on the same level, so neither is added.
        if (!pricesAreEqual) {
            yAxis.addLimitLine(upper);
            yAxis.addLimitLine(lower);
        }
    }

    private void applyCandleData() {
        // The candle set has no label and draws no values. Down candles are filled with price_down
        // and up candles with price_up.
        CandleDataSet candleDataSet = new CandleDataSet(chartData.getCandleEntries(), "");
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        candleDataSet.setShadowColor(Color.DKGRAY);
        candleDataSet.setShadowWidth(1f);
        candleDataSet.setDecreasingColor(ContextCompat.getColor(requireContext(), R.color.price_down));
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setIncreasingColor(ContextCompat.getColor(requireContext(), R.color.price_up));
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.chart_blue_light));
        candleDataSet.setDrawValues(false);

        // The dark-gray shadow set above is replaced with a colour meant for the dark theme.
        if (Preferences.getInstance().getTheme() == Theme.DARK) {
            candleDataSet.setShadowColor(ContextCompat.getColor(requireContext(), R.color.darkChartCandleShadow));
        }

        // The line, candle and bar charts all take their x labels from getXVals, so their columns
        // line up.
        CandleData candleData = new CandleData(chartData.getXVals(), candleDataSet);

        mCandleChart.setData(candleData);
        mCandleChart.setDescription(getDateDescription());

        YAxis yAxis = mCandleChart.getAxisLeft();
        yAxis.setValueFormatter(new CurrencyValueFormatter(toSymbol));
        // Old limit lines are cleared before new ones are added, so repeated showChartData calls
        // do not stack markers.
        yAxis.removeAllLimitLines();
        addLimitMarkers(yAxis);

        mCandleChart.notifyDataSetChanged();
        mCandleChart.invalidate();
    }

    private void applyLineData() {
        // These are the same entries whose HistoryEntry payloads updateChangeText reads for the
        // first open and last close.
        LineDataSet lineDataSet = new LineDataSet(chartData.getEntries(), "");

        // The fill and line colours depend on the theme: the dark theme uses the dark accent for
        // both, and the light theme uses a light blue fill under a primary-colour line.
        lineDataSet.setFillColor(ContextCompat.getColor(requireContext(), Preferences.getInstance().getTheme() == Theme.DARK ? R.color.darkColorAccent : R.color.chart_blue_light));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(ContextCompat.getColor(requireContext(), Preferences.getInstance().getTheme() != Theme.DARK ? R.color.colorPrimary : R.color.darkColorAccent));
        // 64 out of 255 makes the area under the line about 25 percent opaque.
        lineDataSet.setFillAlpha(64);
        lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.chart_blue_light));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawValues(false);
        // Cubic smoothing with a low intensity of 0.05 rounds the corners only slightly, so the
        // curve stays close to the data points.
        lineDataSet.setDrawCubic(true);
        lineDataSet.setCubicIntensity(0.05f);
        lineDataSet.setLineWidth(2f);

        LineData lineData = new LineData(chartData.getXVals(), lineDataSet);

        mLineChart.setData(lineData);
        mLineChart.setDescription(getDateDescription());

        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setValueFormatter(new CurrencyValueFormatter(toSymbol));
        yAxis.removeAllLimitLines();
        addLimitMarkers(yAxis);

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
    }

    private void applyBarData() {
        // The bar colour follows the same theme rule as the line chart's stroke.
        BarDataSet barDataSet = new BarDataSet(chartData.getBarEntries(), "");
        barDataSet.setColor(ContextCompat.getColor(requireContext(), Preferences.getInstance().getTheme() == Theme.DARK ? R.color.darkColorAccent : R.color.colorPrimary));
        barDataSet.setDrawValues(false);

        BarData barData = new BarData(chartData.getXVals(), barDataSet);

        mBarChart.setData(barData);
        YAxis yAxis = mBarChart.getAxisLeft();
        // Unlike the price charts, which use toSymbol, this axis is formatted with fromSymbol.
        yAxis.setValueFormatter(new CurrencyValueFormatter(fromSymbol));
        // notifyDataSetChanged makes the chart recompute its ranges from the new data, and
        // invalidate then redraws it.
        mBarChart.notifyDataSetChanged();
        mBarChart.invalidate();
    }
}
