/*
 * Builds one repository per table from a single Room database and offers two ways to seed empty
 * tables: fillFromAssets reads bundled JSON arrays and blocks until they are saved, while
 * fillCoins returns a deferred Completable that downloads the coin list only when subscribed. The
 * coin, fiat and currency repositories each receive the database's currency DAO, so symbol lookups
 * reach both the coin and fiat tables.
 */
package com.solderex.cryptocurrency.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.currency.Fiat;
import com.solderex.cryptocurrency.repository.room.BaseRoomDatabase;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;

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
        // Coin and fiat repositories take the currency DAO as well as their own DAO, the same
        // lookup source CurrencyRepository wraps.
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

    /**
     * Fills the fiat and exchange tables, when empty, from the bundled files assets/fiats.json and
     * assets/exchanges.json.
     */
    public void fillFromAssets(Context context) throws IOException {
        // Each table is checked on its own, so a run that filled fiats but then threw on exchanges
        // fills only exchanges next time; a table that already has rows is never touched or
        // refreshed from the assets.
        if (fiatRepository.getAll().isEmpty()) {
            fiatRepository.saveAll(readAsset(context, "fiats.json", Fiat[].class));
        }
        if (exchangeRepository.getAll().isEmpty()) {
            exchangeRepository.saveAll(readAsset(context, "exchanges.json", Exchange[].class));
        }
    }

    /**
     * Fills the coin table, when empty, from the API's coin list. An empty table (the server could
     * not be reached) is filled at a later start.
     */
    public Completable fillCoins(CryptoCompareApi api) {
        // defer moves the emptiness check to subscription time rather than the call to fillCoins,
        // so each subscription re-checks; an error from getCoinList ends the Completable with that
        // error and nothing is saved.
        return Completable.defer(() -> coinRepository.isEmpty()
                ? api.getCoinList().doOnSuccess(coinRepository::saveAll).ignoreElement()
                : Completable.complete());
    }

    private static <T> List<T> readAsset(Context context, String name, Class<T[]> type) throws IOException {
        // try-with-resources closes the reader, and with it the asset stream, whether parsing
        // succeeds or throws; a missing asset fails here with IOException, which fillFromAssets
        // passes on.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            // The parsed array is wrapped as a fixed-size list backed by that array.
            return Arrays.asList(new Gson().fromJson(reader, type));
        }
    }
}
