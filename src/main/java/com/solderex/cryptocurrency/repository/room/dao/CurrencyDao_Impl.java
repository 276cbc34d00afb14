/*
 * Implements CurrencyDao with two single-row lookups by symbol, one in the coin table and one in
 * the fiat table, each binding the symbol, reading at most one row and mapping it onto a new Coin
 * or Fiat. Both return null when nothing matches. The class keeps no state beyond the database,
 * and Repositories hands a CurrencyDao to the coin, fiat and currency repositories, so they
 * resolve symbols through these two queries.
 */
package com.solderex.cryptocurrency.repository.room.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Fiat;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDao_Impl implements CurrencyDao {
  // Only state: the database every query runs against.
  private final RoomDatabase __db;

  public CurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Coin getCoinBySymbol(final String symbol) {
    // LIMIT 1 with no ORDER BY: if two coins share a symbol, which one is returned is not fixed by
    // the query.
    final String _sql = "SELECT * FROM coin WHERE symbol = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null symbol binds SQL NULL, and symbol = NULL is never true in SQL, so
    // getCoinBySymbol(null) finds no row and returns null even if some coin has a null symbol.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread, without copying the cursor or a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same seventeen coin columns as the coin table's full read, each looked up by name; a
      // missing one throws.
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
      final Coin _result;
      // Only the first row is read; no match gives null, so callers must null-check before using
      // the coin.
      if(_cursor.moveToFirst()) {
        _result = new Coin();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSymbol;
        // Null text columns stay null.
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmpSymbol);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpCoinName;
        if (_cursor.isNull(_cursorIndexOfCoinName)) {
          _tmpCoinName = null;
        } else {
          _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
        }
        _result.setCoinName(_tmpCoinName);
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _result.setFullName(_tmpFullName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpAlgorithm;
        if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
          _tmpAlgorithm = null;
        } else {
          _tmpAlgorithm = _cursor.getString(_cursorIndexOfAlgorithm);
        }
        _result.setAlgorithm(_tmpAlgorithm);
        final String _tmpProofType;
        if (_cursor.isNull(_cursorIndexOfProofType)) {
          _tmpProofType = null;
        } else {
          _tmpProofType = _cursor.getString(_cursorIndexOfProofType);
        }
        _result.setProofType(_tmpProofType);
        final String _tmpFullyPremined;
        if (_cursor.isNull(_cursorIndexOfFullyPremined)) {
          _tmpFullyPremined = null;
        } else {
          _tmpFullyPremined = _cursor.getString(_cursorIndexOfFullyPremined);
        }
        _result.setFullyPremined(_tmpFullyPremined);
        final String _tmpTotalCoinSupply;
        if (_cursor.isNull(_cursorIndexOfTotalCoinSupply)) {
          _tmpTotalCoinSupply = null;
        } else {
          _tmpTotalCoinSupply = _cursor.getString(_cursorIndexOfTotalCoinSupply);
        }
        _result.setTotalCoinSupply(_tmpTotalCoinSupply);
        final String _tmpPreMinedValue;
        if (_cursor.isNull(_cursorIndexOfPreMinedValue)) {
          _tmpPreMinedValue = null;
        } else {
          _tmpPreMinedValue = _cursor.getString(_cursorIndexOfPreMinedValue);
        }
        _result.setPreMinedValue(_tmpPreMinedValue);
        final String _tmpTotalCoinsFreeFloat;
        if (_cursor.isNull(_cursorIndexOfTotalCoinsFreeFloat)) {
          _tmpTotalCoinsFreeFloat = null;
        } else {
          _tmpTotalCoinsFreeFloat = _cursor.getString(_cursorIndexOfTotalCoinsFreeFloat);
        }
        _result.setTotalCoinsFreeFloat(_tmpTotalCoinsFreeFloat);
        final boolean _tmpSponsored;
        final int _tmp_sponsored;
        _tmp_sponsored = _cursor.getInt(_cursorIndexOfSponsored);
        // Booleans are stored as integers; any non-zero value reads as true.
        _tmpSponsored = _tmp_sponsored != 0;
        _result.setSponsored(_tmpSponsored);
        final boolean _tmpTrading;
        final int _tmp_trading;
        _tmp_trading = _cursor.getInt(_cursorIndexOfTrading);
        _tmpTrading = _tmp_trading != 0;
        _result.setTrading(_tmpTrading);
        final long _tmpSortOrder;
        // sortOrder and sortTopBTC are read as longs.
        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final long _tmpSortTopBTC;
        _tmpSortTopBTC = _cursor.getLong(_cursorIndexOfSortTopBTC);
        _result.setSortTopBTC(_tmpSortTopBTC);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and statement returned to the pool on every path, including a throw while
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Fiat getFiatBySymbol(final String symbol) {
    // Same lookup against the fiat table, whose rows have only id, symbol, name and country.
    final String _sql = "SELECT * FROM fiat WHERE symbol = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with coins, a null symbol matches no row and the result is null.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The four fiat columns are resolved by name; there are no boolean or sort columns to
      // convert here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final Fiat _result;
      // A symbol stored only in the coin table, or in neither, gives null here; this method never
      // reads the coin table.
      if(_cursor.moveToFirst()) {
        _result = new Fiat();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmpSymbol);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, in finally, whatever happened above.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters: every Coin and Fiat field maps straight to a text or integer column.
    return Collections.emptyList();
  }
}
