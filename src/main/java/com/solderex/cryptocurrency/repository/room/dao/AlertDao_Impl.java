/*
 * Implements AlertDao with Room's adapters over one RoomDatabase. The three write methods each run
 * a prepared statement (insert or replace, delete by id, update by id) inside its own transaction,
 * binding an Alert's ten fields by position, while the two reads run pooled queries and copy each
 * cursor row into a new Alert through its setters. Bind positions must follow the column lists in
 * the SQL strings, and reads look columns up by name, so renaming or adding a column means
 * changing the SQL, the bind code and the lookups together.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.solderex.cryptocurrency.model.Alert;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDao_Impl implements AlertDao {
  // Database shared by every adapter and query here; all statements and transactions go through
  // it.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE used by insert; the adapter reuses its compiled statement across
  // calls.
  private final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  private final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;

  private final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

  public AlertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // Lists ten columns in the order bind fills them; OR REPLACE means an alert whose key
        // already exists deletes the old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `alert` (`id`,`fromSymbol`,`toSymbol`,`exchangeId`,`triggerId`,`value`,`active`,`thresholdCrossed`,`frequencyId`,`thresholdId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        // Position 1 is the id; the three nullable string fields bind SQL NULL when unset, while
        // the primitive fields at positions 5 to 10 always bind a number.
        stmt.bindLong(1, value.getId());
        if (value.getFromSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromSymbol());
        }
        if (value.getToSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToSymbol());
        }
        if (value.getExchangeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExchangeId());
        }
        stmt.bindLong(5, value.getTriggerId());
        // value is the only real-valued column and binds as a double; the int flags and ids bind
        // as longs.
        stmt.bindDouble(6, value.getValue());
        stmt.bindLong(7, value.getActive());
        stmt.bindLong(8, value.getThresholdCrossed());
        stmt.bindLong(9, value.getFrequencyId());
        stmt.bindLong(10, value.getThresholdId());
      }
    };
    this.__deletionAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row to delete; every other field of the passed Alert is ignored.
        return "DELETE FROM `alert` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; the id appears both
        // as a SET value and as the WHERE key.
        return "UPDATE OR ABORT `alert` SET `id` = ?,`fromSymbol` = ?,`toSymbol` = ?,`exchangeId` = ?,`triggerId` = ?,`value` = ?,`active` = ?,`thresholdCrossed` = ?,`frequencyId` = ?,`thresholdId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        stmt.bindLong(1, value.getId());
        if (value.getFromSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromSymbol());
        }
        if (value.getToSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToSymbol());
        }
        if (value.getExchangeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExchangeId());
        }
        stmt.bindLong(5, value.getTriggerId());
        stmt.bindDouble(6, value.getValue());
        stmt.bindLong(7, value.getActive());
        stmt.bindLong(8, value.getThresholdCrossed());
        stmt.bindLong(9, value.getFrequencyId());
        stmt.bindLong(10, value.getThresholdId());
        // Position 11 is the WHERE key; since it and position 1 both come from getId, an update
        // can never move a row to a new id, and an alert whose id has no stored row changes
        // nothing and raises no error.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insert(final Alert item) {
    // Room check that this blocking write is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row; for a replace this is the new row,
      // the old one having been removed.
      long _result = __insertionAdapterOfAlert.insertAndReturnId(item);
      // Marked successful only after the write returns; if it throws, this line is skipped and
      // endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on every path, committing only when marked successful, so the
      // connection is never left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Alert item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so deleting an alert that is not
      // stored is a silent no-op.
      __deletionAdapterOfAlert.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Alert item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint abort throws out of handle before setTransactionSuccessful, so nothing is
      // committed.
      __updateAdapterOfAlert.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Alert> getAll() {
    final String _sql = "SELECT * FROM alert ORDER BY id";
    // Acquires a pooled query with zero bind arguments; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, blocking the
    // calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfThresholdCrossed = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdCrossed");
      final int _cursorIndexOfFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyId");
      final int _cursorIndexOfThresholdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdId");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        final long _tmpId;
        // Each row becomes a fresh Alert filled through its setters, in id order, so stored ids 3,
        // 1, 2 come back as 1, 2, 3.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFromSymbol;
        // Text columns keep SQL NULL as Java null.
        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
          _tmpFromSymbol = null;
        } else {
          _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
        }
        _item.setFromSymbol(_tmpFromSymbol);
        final String _tmpToSymbol;
        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
          _tmpToSymbol = null;
        } else {
          _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
        }
        _item.setToSymbol(_tmpToSymbol);
        final String _tmpExchangeId;
        if (_cursor.isNull(_cursorIndexOfExchangeId)) {
          _tmpExchangeId = null;
        } else {
          _tmpExchangeId = _cursor.getString(_cursorIndexOfExchangeId);
        }
        _item.setExchangeId(_tmpExchangeId);
        final int _tmpTriggerId;
        // Numeric columns are read without a NULL check, so getInt, getDouble and getLong decide
        // what a NULL becomes.
        _tmpTriggerId = _cursor.getInt(_cursorIndexOfTriggerId);
        _item.setTriggerId(_tmpTriggerId);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final int _tmpThresholdCrossed;
        _tmpThresholdCrossed = _cursor.getInt(_cursorIndexOfThresholdCrossed);
        _item.setThresholdCrossed(_tmpThresholdCrossed);
        final int _tmpFrequencyId;
        _tmpFrequencyId = _cursor.getInt(_cursorIndexOfFrequencyId);
        _item.setFrequencyId(_tmpFrequencyId);
        final int _tmpThresholdId;
        _tmpThresholdId = _cursor.getInt(_cursorIndexOfThresholdId);
        _item.setThresholdId(_tmpThresholdId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on success and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Alert getById(final long id) {
    final String _sql = "SELECT * FROM alert WHERE id = ?";
    // One bind argument, the id, at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
      final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfThresholdCrossed = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdCrossed");
      final int _cursorIndexOfFrequencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyId");
      final int _cursorIndexOfThresholdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdId");
      final Alert _result;
      // Only the first row is read; with no matching id the method returns null, so callers must
      // null-check.
      if(_cursor.moveToFirst()) {
        _result = new Alert();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFromSymbol;
        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
          _tmpFromSymbol = null;
        } else {
          _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
        }
        _result.setFromSymbol(_tmpFromSymbol);
        final String _tmpToSymbol;
        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
          _tmpToSymbol = null;
        } else {
          _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
        }
        _result.setToSymbol(_tmpToSymbol);
        final String _tmpExchangeId;
        if (_cursor.isNull(_cursorIndexOfExchangeId)) {
          _tmpExchangeId = null;
        } else {
          _tmpExchangeId = _cursor.getString(_cursorIndexOfExchangeId);
        }
        _result.setExchangeId(_tmpExchangeId);
        final int _tmpTriggerId;
        _tmpTriggerId = _cursor.getInt(_cursorIndexOfTriggerId);
        _result.setTriggerId(_tmpTriggerId);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        _result.setActive(_tmpActive);
        final int _tmpThresholdCrossed;
        _tmpThresholdCrossed = _cursor.getInt(_cursorIndexOfThresholdCrossed);
        _result.setThresholdCrossed(_tmpThresholdCrossed);
        final int _tmpFrequencyId;
        _tmpFrequencyId = _cursor.getInt(_cursorIndexOfFrequencyId);
        _result.setFrequencyId(_tmpFrequencyId);
        final int _tmpThresholdId;
        _tmpThresholdId = _cursor.getInt(_cursorIndexOfThresholdId);
        _result.setThresholdId(_tmpThresholdId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every Alert field maps directly to a text, integer or real
    // column.
    return Collections.emptyList();
  }
}
