package com.solderex.cryptocurrency.screen.main;

import com.solderex.cryptocurrency.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's logic. The tabs load their own data, so the screen itself keeps no
 * subscriptions; its refresh action is posted to the shown tab's presenter over the bus.
 */
public class MainPresenterImpl implements MainPresenter {

    private final MainView view;
    private final EventBus eventBus;

    public MainPresenterImpl(MainView view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    @Override
    public void start() {
        view.initView();
    }

    @Override
    public void restart() {
        view.recreate();
    }

    @Override
    public void refresh() {
        eventBus.post(new RefreshEvent());
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    /**
     * This build has no purchase that removes the banners, so no result changes them.
     */
    @Override
    public void updateAds() {
    }
}
