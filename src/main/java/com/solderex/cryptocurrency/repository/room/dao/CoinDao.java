/*
 * Declares the coin table's queries: all rows ordered by sortOrder, a row count, a full delete,
 * and a batch insert where a clashing key replaces the stored row.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solderex.cryptocurrency.model.currency.Coin;

import java.util.List;

@Dao
public interface CoinDao {

    @Query("SELECT * FROM coin ORDER BY sortOrder")
    List<Coin> getAll();

    @Query("SELECT COUNT(*) FROM coin")
    int count();

    @Query("DELETE FROM coin")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Coin> items);
}
