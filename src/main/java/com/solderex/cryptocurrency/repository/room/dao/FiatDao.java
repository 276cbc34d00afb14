/*
 * Declares the Room queries for the fiat table: all rows ordered by id, clearing the table, and
 * inserting a list that replaces rows on conflict.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solderex.cryptocurrency.model.currency.Fiat;

import java.util.List;

@Dao
public interface FiatDao {

    @Query("SELECT * FROM fiat ORDER BY id")
    List<Fiat> getAll();

    @Query("DELETE FROM fiat")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Fiat> items);
}
