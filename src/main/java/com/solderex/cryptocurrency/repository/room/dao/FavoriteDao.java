/*
 * Declares the Room queries for favorites: all rows ordered by id, the first row for a from/to
 * symbol pair, an insert that replaces on conflict and returns the row id, and a delete.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solderex.cryptocurrency.model.Favorite;

import java.util.List;

@Dao
public interface FavoriteDao {

    @Query("SELECT * FROM favorite ORDER BY id")
    List<Favorite> getAll();

    @Query("SELECT * FROM favorite WHERE fromSymbol = :fromSymbol AND toSymbol = :toSymbol LIMIT 1")
    Favorite getByPair(String fromSymbol, String toSymbol);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Favorite item);

    @Delete
    void delete(Favorite item);
}
