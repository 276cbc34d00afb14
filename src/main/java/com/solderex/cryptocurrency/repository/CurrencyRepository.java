package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao;

/**
 * Finds a currency of either kind by its symbol: a coin first, else a fiat.
 */
public class CurrencyRepository {

    private final CurrencyDao currencyDao;

    public CurrencyRepository(CurrencyDao currencyDao) {
        this.currencyDao = currencyDao;
    }

    public Currency findBySymbol(String symbol) {
        Currency coin = currencyDao.getCoinBySymbol(symbol);
        return coin != null ? coin : currencyDao.getFiatBySymbol(symbol);
    }
}
