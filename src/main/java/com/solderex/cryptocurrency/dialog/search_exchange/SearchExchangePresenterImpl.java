package com.solderex.cryptocurrency.dialog.search_exchange;

import com.solderex.cryptocurrency.dialog.search_exchange.event.SearchExchangeEvent;
import com.solderex.cryptocurrency.model.Exchange;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows the exchanges it was given and posts the picked one as a SearchExchangeEvent, which the
 * screen that opened the dialog receives.
 */
public class SearchExchangePresenterImpl implements SearchExchangePresenter {

    private final SearchExchangeView view;
    private final EventBus eventBus;
    private final List<Exchange> exchanges;

    public SearchExchangePresenterImpl(SearchExchangeView view, EventBus eventBus,
                                       List<Exchange> exchanges) {
        this.view = view;
        this.eventBus = eventBus;
        this.exchanges = exchanges;
    }

    @Override
    public void start() {
        view.showExchanges(exchanges);
    }

    @Override
    public void onExchangeSelected(Exchange exchange) {
        eventBus.post(new SearchExchangeEvent(exchange));
    }
}
