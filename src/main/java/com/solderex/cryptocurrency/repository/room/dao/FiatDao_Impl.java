/*
 * Implements FiatDao over a RoomDatabase. Inserting a list runs one INSERT OR REPLACE per item in
 * a single transaction; deleteAll runs a shared DELETE statement in a transaction of its own;
 * getAll copies every row, ordered by id, into a new Fiat. The id is a long bound and read without
 * null handling, while symbol, name and country map SQL NULL to Java null both ways.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.solderex.cryptocurrency.model.currency.Fiat;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FiatDao_Impl implements FiatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Fiat> __insertionAdapterOfFiat;

  // Reused DELETE statement; deleteAll acquires it and releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FiatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiat = new EntityInsertionAdapter<Fiat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fiat` (`id`,`symbol`,`name`,`country`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Fiat value) {
        // Placeholder order is id 1, symbol 2, name 3, country 4, matching the column list in
        // createQuery.
        stmt.bindLong(1, value.getId());
        if (value.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbol());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fiat";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Fiat> items) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the list: if any insert throws, none of the items stay written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiat.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // deleteAll and insert each commit on their own, so a reader running between a clear and a
    // refill sees an empty table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Fiat> getAll() {
    final String _sql = "SELECT * FROM fiat ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs only after the suspending-transaction check above, and the cursor is closed
    // in finally even if a column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      // Sized to the row count; an empty table gives an empty list.
      final List<Fiat> _result = new ArrayList<Fiat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Fiat _item;
        _item = new Fiat();
        final long _tmpId;
        // id is read directly as a long; the string columns below keep NULL as null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmpSymbol);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: Fiat needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
