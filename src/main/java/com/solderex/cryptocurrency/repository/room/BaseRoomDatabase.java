package com.solderex.cryptocurrency.repository.room;

import androidx.room.RoomDatabase;

import com.solderex.cryptocurrency.repository.room.dao.CoinDao;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao;
import com.solderex.cryptocurrency.repository.room.dao.ExchangeDao;
import com.solderex.cryptocurrency.repository.room.dao.AlertDao;
import com.solderex.cryptocurrency.repository.room.dao.FavoriteDao;
import com.solderex.cryptocurrency.repository.room.dao.FiatDao;

/**
 * Abstract DAO accessors. Room generates the concrete database class that implements them.
 */
public abstract class BaseRoomDatabase extends RoomDatabase {

    public abstract FavoriteDao coinDao();

    public abstract FiatDao alertDao();

    public abstract CoinDao portfolioDao();

    public abstract ExchangeDao pairDao();

    public abstract AlertDao rateDao();

    public abstract CurrencyDao newsDao();
}
