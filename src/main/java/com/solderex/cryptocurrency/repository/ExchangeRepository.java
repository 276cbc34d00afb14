package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.repository.room.dao.ExchangeDao;

import java.util.List;

/**
 * The exchanges kept in the exchange table, keyed by name.
 */
public class ExchangeRepository {

    private final ExchangeDao exchangeDao;

    public ExchangeRepository(ExchangeDao exchangeDao) {
        this.exchangeDao = exchangeDao;
    }

    public List<Exchange> getAll() {
        return exchangeDao.getAll();
    }

    public Exchange findExchange(String name) {
        return exchangeDao.getById(name);
    }

    /**
     * Replaces the stored list with this one.
     */
    public void saveAll(List<Exchange> exchanges) {
        exchangeDao.deleteAll();
        exchangeDao.insert(exchanges);
    }
}
