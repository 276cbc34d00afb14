/*
 * Loads the pair's per-exchange rates on an IO thread and hands them to the view on the main
 * thread. Loads run at creation, on a manual refresh and on each DetailsRefreshEvent. Every
 * request is added to one CompositeDisposable, and a new request does not cancel an earlier one,
 * so several can run at once and each answers the view when it completes.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges;

import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.screen.details.event.DetailsRefreshEvent;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the pair's rate on each exchange that trades it, from the coin snapshot.
 */
public class ExchangesPresenterImpl implements ExchangesPresenter {

    private static final String TAG = ExchangesPresenterImpl.class.getSimpleName();

    private final ExchangesView view;
    private final EventBus eventBus;
    private final String fromSymbol;
    private final String toSymbol;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ExchangesPresenterImpl(ExchangesView view, EventBus eventBus, String fromSymbol,
                                  String toSymbol) {
        this.view = view;
        this.eventBus = eventBus;
        this.fromSymbol = fromSymbol;
        this.toSymbol = toSymbol;
    }

    @Override
    public void onCreate() {
        view.initViews();
        // The first load starts at creation, not on resume, so returning to the tab does not
        // reload; later loads come from onRefresh or the refresh event.
        loadRates();
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause means DetailsRefreshEvent reaches this tab
        // only while it is resumed; a refresh posted while paused is not seen.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
    }

    @Override
    public void onRefresh() {
        loadRates();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsRefreshEvent event) {
        loadRates();
    }

    private void loadRates() {
        // The loading state is set before the request and cleared in both the success and the
        // error branch below.
        view.onLoadingStarted();
        disposables.add(Preferences.getRatesRepository().getExchangeRates(fromSymbol, toSymbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rates -> {
                    view.showRates(rates);
                    view.onLoadingFinished();
                }, throwable -> {
                    // On failure the list keeps what it showed before, and the error goes only to
                    // the log.
                    view.onLoadingFinished();
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                }));
    }
}
