/*
 * Declares the six DAO accessors a Room database built on this class exposes, for favorites, fiat,
 * coins, exchanges, alerts and currencies. Every method is abstract, so the concrete database
 * class must supply their implementations.
 */
package com.solderex.cryptocurrency.repository.room;

import androidx.room.RoomDatabase;

import com.solderex.cryptocurrency.repository.room.dao.CoinDao;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao;
import com.solderex.cryptocurrency.repository.room.dao.ExchangeDao;
import com.solderex.cryptocurrency.repository.room.dao.AlertDao;
import com.solderex.cryptocurrency.repository.room.dao.FavoriteDao;
import com.solderex.cryptocurrency.repository.room.dao.FiatDao;

public abstract class BaseRoomDatabase extends RoomDatabase {

    public abstract FavoriteDao favoriteDao();

    public abstract FiatDao fiatDao();

    public abstract CoinDao coinDao();

    public abstract ExchangeDao exchangeDao();

    public abstract AlertDao alertDao();

    public abstract CurrencyDao currencyDao();
}
