/*
 * Implements FavoriteDao over a RoomDatabase. Insert and delete each run an adapter inside their
 * own transaction; the two reads copy cursor rows into new Favorite objects. The id is a long
 * bound and read directly, while the two symbol columns map SQL NULL to Java null. Delete matches
 * on id alone, so the symbols of the Favorite passed in do not affect which row is removed.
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
import com.solderex.cryptocurrency.model.Favorite;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite` (`id`,`fromSymbol`,`toSymbol`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // id is a primitive long, so it is bound without a null check and written as given,
        // including 0.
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
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound: a Favorite with a matching id is deleted whatever its symbols, and
        // an unmatched id deletes nothing.
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insert(final Favorite item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the written row, or -1 if SQLite reports the insert
      // failed.
      long _result = __insertionAdapterOfFavorite.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Favorite item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the count of removed rows it returns is dropped
      // here.
      __deletionAdapterOfFavorite.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Favorite> getAll() {
    final String _sql = "SELECT * FROM favorite ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same read pattern as getByPair below; an empty table gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        _item = new Favorite();
        final long _tmpId;
        // Read straight as a long with no null check, matching the primitive id field.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFromSymbol;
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Favorite getByPair(final String fromSymbol, final String toSymbol) {
    // LIMIT 1 with moveToFirst means duplicate rows for a pair still yield one Favorite, whichever
    // SQLite returns first; a null symbol matches nothing and the method returns null.
    final String _sql = "SELECT * FROM favorite WHERE fromSymbol = ? AND toSymbol = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fromSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromSymbol);
    }
    // Bind positions follow the order of ? in the SQL: fromSymbol is 1, toSymbol is 2.
    _argIndex = 2;
    if (toSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toSymbol);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final Favorite _result;
      if(_cursor.moveToFirst()) {
        _result = new Favorite();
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
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: Favorite needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
