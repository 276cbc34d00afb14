package com.solderex.cryptocurrency.screen.details.fragment.chart;

import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.chart.ChartType;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.screen.details.event.CoinLoadedEvent;
import com.solderex.cryptocurrency.screen.details.event.DetailsRefreshEvent;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the pair's history on the screen's exchange as chart data whenever the tab starts, a
 * range is picked, the screen refreshes or another exchange is priced. The coin the details
 * screen last priced supplies the one-day figures. Range and chart type start as the saved state
 * gives them, else one day as a line.
 */
public class ChartPresenterImpl implements ChartPresenter {

    private static final String TAG = ChartPresenterImpl.class.getSimpleName();

    private final ChartView view;
    private final EventBus eventBus;
    private final String fromSymbol;
    private final String toSymbol;
    private String exchange;
    private Coin coin;
    private ChartRange range;
    private ChartType type;
    private Disposable disposable;

    public ChartPresenterImpl(ChartView view, EventBus eventBus, String fromSymbol, String toSymbol,
                              String exchange, Coin coin, ChartPresenterState state) {
        this.view = view;
        this.eventBus = eventBus;
        this.fromSymbol = fromSymbol;
        this.toSymbol = toSymbol;
        this.exchange = exchange;
        this.coin = coin;
        this.range = state == null ? ChartRange.RANGE_1D : state.getRange();
        this.type = state == null ? ChartType.LINE : state.getType();
    }

    @Override
    public void onCreate() {
        view.initChart(range, type);
    }

    @Override
    public void onStart() {
        loadChartData();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        disposable.dispose();
    }

    @Override
    public void onRangeSelected(ChartRange range) {
        this.range = range;
        loadChartData();
    }

    @Override
    public void onChartTypeChanged() {
        type = type == ChartType.LINE ? ChartType.CANDLE : ChartType.LINE;
        view.showChartType(type);
    }

    @Override
    public ChartPresenterState getState() {
        return new ChartPresenterState(range, type);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CoinLoadedEvent event) {
        coin = event.getCoin();
        if (!event.getExchange().equals(exchange)) {
            exchange = event.getExchange();
            loadChartData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsRefreshEvent event) {
        loadChartData();
    }

    private void loadChartData() {
        // Only the newest request may answer: an older one could carry another range.
        if (disposable != null) {
            disposable.dispose();
        }
        view.showLoading();
        disposable = Preferences.getRatesRepository().getChartData(fromSymbol, toSymbol, exchange, range)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chartData -> {
                    view.hideLoading();
                    // The change text of every range but one day measures along the entries.
                    if (chartData.getEntries().isEmpty()) {
                        view.showEmptyView();
                    } else {
                        view.showChartData(chartData, type, coin);
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.showEmptyView();
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                });
    }
}
