/*
 * Fetches news for the coin's symbol on an IO thread and shows it on the main thread. Loads run at
 * creation, on refresh() and on each DetailsRefreshEvent received between onResume and onPause.
 * The coin is fixed at construction, so the symbol whose news loads never changes for this
 * presenter.
 */
package com.solderex.cryptocurrency.screen.details.fragment.news;

import com.solderex.cryptocurrency.model.currency.Coin;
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
 * Lists the news about the coin, newest first.
 */
public class NewsPresenterImpl implements NewsPresenter {

    private static final String TAG = NewsPresenterImpl.class.getSimpleName();

    private final NewsView view;
    private final EventBus eventBus;
    private final Coin coin;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewsPresenterImpl(NewsView view, EventBus eventBus, Coin coin) {
        this.view = view;
        this.eventBus = eventBus;
        this.coin = coin;
    }

    @Override
    public void onCreate() {
        view.initView();
        // The first load starts at creation rather than on resume, so coming back to the tab shows
        // the list already loaded without fetching again.
        loadNews();
    }

    @Override
    public void onResume() {
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
    }

    @Override
    public void refresh() {
        loadNews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsRefreshEvent event) {
        loadNews();
    }

    private void loadNews() {
        // Progress shows before each request and is hidden in both the success and the error
        // branch below.
        view.showProgress();
        disposables.add(Preferences.getNewsRepository().getCoinNews(coin.getSymbol())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsList -> {
                    view.hideProgress();
                    view.showNews(newsList);
                }, throwable -> {
                    // A failure only hides the progress and logs, so the news already shown stays
                    // on screen.
                    view.hideProgress();
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                }));
    }
}
