/*
 * Declares the Room queries for the exchange table: all rows sorted by name, one row looked up by
 * name, clearing the table, and inserting a list that replaces rows on conflict.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solderex.cryptocurrency.model.Exchange;

import java.util.List;

@Dao
public interface ExchangeDao {

    @Query("SELECT * FROM exchange ORDER BY name")
    List<Exchange> getAll();

    @Query("SELECT * FROM exchange WHERE name = :name")
    Exchange getById(String name);

    @Query("DELETE FROM exchange")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Exchange> items);
}
