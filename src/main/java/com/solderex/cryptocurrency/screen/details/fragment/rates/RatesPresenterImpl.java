package com.solderex.cryptocurrency.screen.details.fragment.rates;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.screen.details.event.CoinLoadedEvent;
import com.solderex.cryptocurrency.screen.details.event.DetailsLoadingEvent;
import com.solderex.cryptocurrency.screen.details.event.DetailsRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the coin the details screen priced on its exchange: first the one the screen started
 * with, then each one the details presenter loads. A swipe asks the whole screen to refresh.
 */
public class RatesPresenterImpl implements RatesPresenter {

    private final RatesView view;
    private final EventBus eventBus;
    private final Coin coin;

    public RatesPresenterImpl(RatesView view, EventBus eventBus, Coin coin) {
        this.view = view;
        this.eventBus = eventBus;
        this.coin = coin;
    }

    @Override
    public void onCreate() {
        view.onCoinLoaded(coin);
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
        eventBus.post(new DetailsRefreshEvent());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CoinLoadedEvent event) {
        view.showCoin(event.getCoin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsLoadingEvent event) {
        if (event.isLoading()) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }
}
