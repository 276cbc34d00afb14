package com.solderex.cryptocurrency.repository.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Fiat;

/**
 * Finds a currency by its symbol in the two currency tables, coin and fiat.
 */
@Dao
public interface CurrencyDao {

    @Query("SELECT * FROM coin WHERE symbol = :symbol LIMIT 1")
    Coin getCoinBySymbol(String symbol);

    @Query("SELECT * FROM fiat WHERE symbol = :symbol LIMIT 1")
    Fiat getFiatBySymbol(String symbol);
}
