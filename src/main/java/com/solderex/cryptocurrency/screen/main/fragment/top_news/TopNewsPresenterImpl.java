/*
 * Keeps the last loaded news in memory and feeds it to TopNewsView. onViewCreated shows what is
 * held and then starts a load. A swipe, or a RefreshEvent received between onResume and onPause,
 * starts another load. Each load reads the news repository on the io scheduler and delivers on the
 * main thread. Every subscription goes into one CompositeDisposable.
 */
package com.solderex.cryptocurrency.screen.main.fragment.top_news;

import com.solderex.cryptocurrency.event.RefreshEvent;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the news of every category, newest first, and loads them again on a swipe or on the main
 * screen's refresh action.
 */
public class TopNewsPresenterImpl implements TopNewsPresenter {

    private static final String TAG = TopNewsPresenterImpl.class.getSimpleName();

    private final TopNewsView view;
    private final EventBus eventBus;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Outlives the view as long as this presenter does, so a recreated view gets the previous list
     * at once.
     */
    private List<News> news;

    public TopNewsPresenterImpl(TopNewsView view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    @Override
    public void onViewCreated() {
        view.showNews(news);
        loadNews();
    }

    /**
     * Drops the loads in flight, whose answers would reach a view that is gone.
     */
    @Override
    public void onViewDestroyed() {
        // clear rather than dispose keeps the container usable, so loads started by a later
        // onViewCreated can still be added.
        disposables.clear();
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
    public void onRefresh() {
        loadNews();
    }

    /**
     * MAIN thread mode runs the reload on the main thread, because loadNews touches the view at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        loadNews();
    }

    private void loadNews() {
        view.showRefreshing();
        disposables.add(Preferences.getNewsRepository().getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    news = items;
                    view.updateNews(items);
                    view.hideRefreshing();
                }, throwable -> {
                    // On failure the held list and the shown rows stay as they were; only the
                    // spinner stops.
                    view.hideRefreshing();
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                }));
    }
}
