package com.solderex.cryptocurrency.screen.main.fragment.overview;

import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.screen.main.fragment.overview.event.ToSymbolSearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the pages, opens the coin search from the search action and the target-currency search for
 * the pages, and opens the details of the coin picked in the coin search.
 */
public class OverviewPresenterImpl implements OverviewPresenter {

    // The tag OverviewFragment.showSearch gives the coin search
    private static final String DIALOG_SEARCH_TAG = "DIALOG_SEARCH_TAG";

    private final OverviewView view;
    private final EventBus eventBus;

    public OverviewPresenterImpl(OverviewView view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    @Override
    public void onCreateView() {
        view.showContent();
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
    public void onDestroy() {
        // Nothing outlives the view: the bus registration ends in onPause.
    }

    @Override
    public void onSearchClick() {
        view.showSearch();
    }

    @Subscribe
    public void onEvent(ToSymbolSearchEvent event) {
        view.showToSymbolSearch();
    }

    @Subscribe
    public void onEvent(SearchCurrencyEvent event) {
        if (DIALOG_SEARCH_TAG.equals(event.getTag()) && event.getCurrency() instanceof Coin) {
            view.openCoinDetails((Coin) event.getCurrency());
        }
    }
}
