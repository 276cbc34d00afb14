/*
 * Reaches the coin, fiat and favourite repositories through Preferences.getDatabase(), which the
 * application sets up at start. onCreate seeds both sides and must run before Add. onStart and
 * onStop bracket the bus registration, so search results arrive only while the dialog is started.
 * onAddClick checks the pair, stores it and then posts FavoriteAddedEvent.
 */
package com.solderex.cryptocurrency.dialog.add_favorite;

import com.solderex.cryptocurrency.dialog.add_favorite.event.FavoriteAddedEvent;
import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.FavoriteRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the pair being chosen (BTC/USD at first), takes each side from the currency search by the
 * search dialog's tag, and stores the pair on Add.
 */
public class AddFavoritePresenterImpl implements AddFavoritePresenter {

    private final AddFavoriteView view;
    private final EventBus eventBus;

    private Currency fromCurrency;
    private Currency toCurrency;

    public AddFavoritePresenterImpl(AddFavoriteView view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    @Override
    public void onCreate() {
        fromCurrency = Preferences.getDatabase().getCoinRepository().findBySymbol("BTC");
        toCurrency = Preferences.getDatabase().getFiatRepository().findBySymbol("USD");
        // If either lookup returns null, the view gets no initial pair and that side stays null
        // until the search fills it; onAddClick refuses a null side.
        if (fromCurrency != null && toCurrency != null) {
            view.onCurrenciesSelected(fromCurrency, toCurrency);
        }
    }

    @Override
    public void onStart() {
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(SearchCurrencyEvent event) {
        // Tags are matched as literal strings, so an event with any other tag changes nothing
        // here.
        switch (event.getTag()) {
            case "TAG_SEARCH_FROM_CURRENCY":
                fromCurrency = event.getCurrency();
                view.onFromCurrencySelected(fromCurrency);
                break;
            case "TAG_SEARCH_TO_CURRENCY":
                toCurrency = event.getCurrency();
                view.onToCurrencySelected(toCurrency);
                break;
        }
    }

    /**
     * A pair needs two different currencies; one already in the watchlist is not stored again.
     */
    @Override
    public void onAddClick() {
        // Sides are compared by symbol, so BTC/BTC is refused even if the two Currency objects
        // differ.
        if (fromCurrency == null || toCurrency == null
                || fromCurrency.getSymbol().equals(toCurrency.getSymbol())) {
            view.showCannotBeAddedMessage();
            return;
        }
        FavoriteRepository favoriteRepository = Preferences.getDatabase().getFavoriteRepository();
        if (favoriteRepository.find(fromCurrency.getSymbol(), toCurrency.getSymbol()) != null) {
            view.showAlreadyAddedMessage();
            return;
        }
        // The event is posted only after the row is stored, so a listener that reloads the
        // watchlist already sees the new pair.
        favoriteRepository.add(fromCurrency.getSymbol(), toCurrency.getSymbol());
        eventBus.post(new FavoriteAddedEvent());
    }
}
