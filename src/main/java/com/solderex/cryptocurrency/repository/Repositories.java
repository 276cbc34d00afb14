package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.repository.room.BaseRoomDatabase;

/**
 * The repositories on the app's Room database, handed out by Preferences.getDatabase().
 */
public class Repositories {

    private final CoinRepository coinRepository;
    private final FiatRepository fiatRepository;
    private final CurrencyRepository currencyRepository;
    private final ExchangeRepository exchangeRepository;
    private final FavoriteRepository favoriteRepository;
    private final AlertRepository alertRepository;

    public Repositories(BaseRoomDatabase database) {
        coinRepository = new CoinRepository(database.coinDao(), database.currencyDao());
        fiatRepository = new FiatRepository(database.fiatDao(), database.currencyDao());
        currencyRepository = new CurrencyRepository(database.currencyDao());
        exchangeRepository = new ExchangeRepository(database.exchangeDao());
        favoriteRepository = new FavoriteRepository(database.favoriteDao());
        alertRepository = new AlertRepository(database.alertDao());
    }

    public CoinRepository getCoinRepository() {
        return coinRepository;
    }

    public FiatRepository getFiatRepository() {
        return fiatRepository;
    }

    public CurrencyRepository getCurrencyRepository() {
        return currencyRepository;
    }

    public ExchangeRepository getExchangeRepository() {
        return exchangeRepository;
    }

    public FavoriteRepository getFavoriteRepository() {
        return favoriteRepository;
    }

    public AlertRepository getAlertRepository() {
        return alertRepository;
    }
}
