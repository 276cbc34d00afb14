package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.repository.room.dao.CoinDao;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao;

import java.util.List;

/**
 * The coin list kept in the coin table, in the list's sort order.
 */
public class CoinRepository {

    private final CoinDao coinDao;
    private final CurrencyDao currencyDao;

    public CoinRepository(CoinDao coinDao, CurrencyDao currencyDao) {
        this.coinDao = coinDao;
        this.currencyDao = currencyDao;
    }

    public List<Coin> getAll() {
        return coinDao.getAll();
    }

    public boolean isEmpty() {
        return coinDao.count() == 0;
    }

    public Coin findBySymbol(String symbol) {
        return currencyDao.getCoinBySymbol(symbol);
    }

    /**
     * Replaces the stored list with this one.
     */
    public void saveAll(List<Coin> coins) {
        coinDao.deleteAll();
        coinDao.insert(coins);
    }
}
