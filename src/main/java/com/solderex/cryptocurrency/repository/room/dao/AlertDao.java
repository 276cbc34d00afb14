/*
 * Declares the alert table's queries: all rows ordered by id, one row by id, and single-alert
 * insert, update and delete, where an insert clashing with a stored key replaces the old row.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.solderex.cryptocurrency.model.Alert;

import java.util.List;

@Dao
public interface AlertDao {

    @Query("SELECT * FROM alert ORDER BY id")
    List<Alert> getAll();

    @Query("SELECT * FROM alert WHERE id = :id")
    Alert getById(long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Alert item);

    @Update
    void update(Alert item);

    @Delete
    void delete(Alert item);
}
