/*
 * Implements CoinDao with Room over one RoomDatabase: a batch insert that writes every Coin of a
 * list in one transaction, a shared DELETE statement, a COUNT query, and a full read ordered by
 * sortOrder. Each coin has seventeen columns: id, twelve nullable strings, two booleans stored as
 * 1 or 0, and two long sort keys. Bind positions follow the column list in the insert SQL while
 * reads look columns up by name, so a schema change must be mirrored in the SQL, the bind code and
 * the read code.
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
import com.solderex.cryptocurrency.model.currency.Coin;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoinDao_Impl implements CoinDao {
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE reused for every coin of a batch.
  private final EntityInsertionAdapter<Coin> __insertionAdapterOfCoin;

  // Reusable DELETE statement; deleteAll acquires it and must release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoin = new EntityInsertionAdapter<Coin>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a coin clashing with a stored row on a unique key, such as a repeated
        // primary key, replaces that row rather than failing the batch.
        return "INSERT OR REPLACE INTO `coin` (`id`,`symbol`,`name`,`coinName`,`fullName`,`url`,`imageUrl`,`algorithm`,`proofType`,`fullyPremined`,`totalCoinSupply`,`preMinedValue`,`totalCoinsFreeFloat`,`sponsored`,`trading`,`sortOrder`,`sortTopBTC`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coin value) {
        stmt.bindLong(1, value.getId());
        // The twelve text fields, positions 2 to 13, each bind SQL NULL when the getter returns
        // null.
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
        if (value.getCoinName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoinName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getAlgorithm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlgorithm());
        }
        if (value.getProofType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProofType());
        }
        if (value.getFullyPremined() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFullyPremined());
        }
        if (value.getTotalCoinSupply() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTotalCoinSupply());
        }
        if (value.getPreMinedValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPreMinedValue());
        }
        if (value.getTotalCoinsFreeFloat() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTotalCoinsFreeFloat());
        }
        final int _tmp14;
        // Booleans are stored as integers: true binds 1 and false 0, so a sponsored, non-trading
        // coin binds 1 at position 14 and 0 at position 15.
        _tmp14 = value.isSponsored() ? 1 : 0;
        stmt.bindLong(14, _tmp14);
        final int _tmp15;
        _tmp15 = value.isTrading() ? 1 : 0;
        stmt.bindLong(15, _tmp15);
        // Both sort keys bind as longs; getAll orders rows by sortOrder.
        stmt.bindLong(16, value.getSortOrder());
        stmt.bindLong(17, value.getSortTopBTC());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query takes no arguments, so one compiled statement can serve every call.
        final String _query = "DELETE FROM coin";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Coin> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction: if any row throws, none are committed; an
      // empty list writes nothing and still succeeds.
      __insertionAdapterOfCoin.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped; deleting from an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM coin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so this reads 0 there; the else branch
      // only covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Coin> getAll() {
    final String _sql = "SELECT * FROM coin ORDER BY sortOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread; the whole table is loaded into memory at once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name once; a missing column throws rather than shifting every later
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoinName = CursorUtil.getColumnIndexOrThrow(_cursor, "coinName");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
      final int _cursorIndexOfProofType = CursorUtil.getColumnIndexOrThrow(_cursor, "proofType");
      final int _cursorIndexOfFullyPremined = CursorUtil.getColumnIndexOrThrow(_cursor, "fullyPremined");
      final int _cursorIndexOfTotalCoinSupply = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoinSupply");
      final int _cursorIndexOfPreMinedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "preMinedValue");
      final int _cursorIndexOfTotalCoinsFreeFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoinsFreeFloat");
      final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsored");
      final int _cursorIndexOfTrading = CursorUtil.getColumnIndexOrThrow(_cursor, "trading");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfSortTopBTC = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTopBTC");
      // Presized to the row count; rows arrive ordered by sortOrder, and rows sharing a sortOrder
      // come in no order the SQL fixes.
      final List<Coin> _result = new ArrayList<Coin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Coin _item;
        _item = new Coin();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSymbol;
        // Text columns keep SQL NULL as Java null.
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
        final String _tmpCoinName;
        if (_cursor.isNull(_cursorIndexOfCoinName)) {
          _tmpCoinName = null;
        } else {
          _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
        }
        _item.setCoinName(_tmpCoinName);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item.setFullName(_tmpFullName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpAlgorithm;
        if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
          _tmpAlgorithm = null;
        } else {
          _tmpAlgorithm = _cursor.getString(_cursorIndexOfAlgorithm);
        }
        _item.setAlgorithm(_tmpAlgorithm);
        final String _tmpProofType;
        if (_cursor.isNull(_cursorIndexOfProofType)) {
          _tmpProofType = null;
        } else {
          _tmpProofType = _cursor.getString(_cursorIndexOfProofType);
        }
        _item.setProofType(_tmpProofType);
        final String _tmpFullyPremined;
        if (_cursor.isNull(_cursorIndexOfFullyPremined)) {
          _tmpFullyPremined = null;
        } else {
          _tmpFullyPremined = _cursor.getString(_cursorIndexOfFullyPremined);
        }
        _item.setFullyPremined(_tmpFullyPremined);
        final String _tmpTotalCoinSupply;
        if (_cursor.isNull(_cursorIndexOfTotalCoinSupply)) {
          _tmpTotalCoinSupply = null;
        } else {
          _tmpTotalCoinSupply = _cursor.getString(_cursorIndexOfTotalCoinSupply);
        }
        _item.setTotalCoinSupply(_tmpTotalCoinSupply);
        final String _tmpPreMinedValue;
        if (_cursor.isNull(_cursorIndexOfPreMinedValue)) {
          _tmpPreMinedValue = null;
        } else {
          _tmpPreMinedValue = _cursor.getString(_cursorIndexOfPreMinedValue);
        }
        _item.setPreMinedValue(_tmpPreMinedValue);
        final String _tmpTotalCoinsFreeFloat;
        if (_cursor.isNull(_cursorIndexOfTotalCoinsFreeFloat)) {
          _tmpTotalCoinsFreeFloat = null;
        } else {
          _tmpTotalCoinsFreeFloat = _cursor.getString(_cursorIndexOfTotalCoinsFreeFloat);
        }
        _item.setTotalCoinsFreeFloat(_tmpTotalCoinsFreeFloat);
        final boolean _tmpSponsored;
        final int _tmp_sponsored;
        _tmp_sponsored = _cursor.getInt(_cursorIndexOfSponsored);
        // Any non-zero integer reads as true, so a stored 2 would also mean sponsored; this undoes
        // the 1 or 0 written by bind.
        _tmpSponsored = _tmp_sponsored != 0;
        _item.setSponsored(_tmpSponsored);
        final boolean _tmpTrading;
        final int _tmp_trading;
        _tmp_trading = _cursor.getInt(_cursorIndexOfTrading);
        _tmpTrading = _tmp_trading != 0;
        _item.setTrading(_tmpTrading);
        final long _tmpSortOrder;
        // Sort keys read back as longs, matching how they were bound.
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final long _tmpSortTopBTC;
        _tmpSortTopBTC = _cursor.getLong(_cursorIndexOfSortTopBTC);
        _item.setSortTopBTC(_tmpSortTopBTC);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters: booleans are handled inline as integers and every other field is a string or
    // a long.
    return Collections.emptyList();
  }
}
