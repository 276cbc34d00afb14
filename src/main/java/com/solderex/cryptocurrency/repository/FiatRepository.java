/*
 * Uses FiatDao for the full list and for bulk replacement, and CurrencyDao for lookup by symbol.
 * That lookup is the same query CurrencyRepository falls back to when no coin matches.
 */
package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.model.currency.Fiat;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao;
import com.solderex.cryptocurrency.repository.room.dao.FiatDao;

import java.util.List;

/**
 * The fiat currencies kept in the fiat table.
 */
public class FiatRepository {

    private final FiatDao fiatDao;
    private final CurrencyDao currencyDao;

    public FiatRepository(FiatDao fiatDao, CurrencyDao currencyDao) {
        this.fiatDao = fiatDao;
        this.currencyDao = currencyDao;
    }

    public List<Fiat> getAll() {
        return fiatDao.getAll();
    }

    public Fiat findBySymbol(String symbol) {
        return currencyDao.getFiatBySymbol(symbol);
    }

    /**
     * Replaces the stored list with this one.
     */
    public void saveAll(List<Fiat> fiats) {
        // Deleting first drops rows that are missing from the new list, and an empty list leaves
        // the table empty.
        fiatDao.deleteAll();
        fiatDao.insert(fiats);
    }
}
