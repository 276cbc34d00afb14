/*
 * Backs BaseRoomDatabase with Room's open helper, five SQLite tables and lazily created DAO
 * implementations. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates
 * and opens the schema at version 4, then hands that callback to the configured SQLite open-helper
 * factory. onOpen stores the opened database and starts the invalidation tracker, which watches
 * the coin, fiat, exchange, favorite and alert tables. clearAllTables empties those tables in one
 * transaction away from the main thread, then checkpoints and vacuums. Each DAO getter builds its
 * implementation once, on first use, under a lock on this database object.
 */
package com.solderex.cryptocurrency.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solderex.cryptocurrency.repository.room.dao.AlertDao;
import com.solderex.cryptocurrency.repository.room.dao.AlertDao_Impl;
import com.solderex.cryptocurrency.repository.room.dao.CoinDao;
import com.solderex.cryptocurrency.repository.room.dao.CoinDao_Impl;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao;
import com.solderex.cryptocurrency.repository.room.dao.CurrencyDao_Impl;
import com.solderex.cryptocurrency.repository.room.dao.ExchangeDao;
import com.solderex.cryptocurrency.repository.room.dao.ExchangeDao_Impl;
import com.solderex.cryptocurrency.repository.room.dao.FavoriteDao;
import com.solderex.cryptocurrency.repository.room.dao.FavoriteDao_Impl;
import com.solderex.cryptocurrency.repository.room.dao.FiatDao;
import com.solderex.cryptocurrency.repository.room.dao.FiatDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class BaseRoomDatabase_Impl extends BaseRoomDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the synchronized block in its
   * getter sees either null or a fully constructed instance, never a half-built one.
   */
  private volatile FavoriteDao favoriteDao;

  private volatile FiatDao fiatDao;

  private volatile CoinDao coinDao;

  private volatile ExchangeDao exchangeDao;

  private volatile AlertDao alertDao;

  private volatile CurrencyDao currencyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version number and the first hash string must change together with any edit
    // to the table definitions below. RoomOpenHelper compares them with what is stored in the
    // database to decide between opening, migrating or failing.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must mirror the TableInfo.Column entries in
        // onValidateSchema. Otherwise a freshly created database fails its own validation on the
        // next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coin` (`id` INTEGER NOT NULL, `symbol` TEXT, `name` TEXT, `coinName` TEXT, `fullName` TEXT, `url` TEXT, `imageUrl` TEXT, `algorithm` TEXT, `proofType` TEXT, `fullyPremined` TEXT, `totalCoinSupply` TEXT, `preMinedValue` TEXT, `totalCoinsFreeFloat` TEXT, `sponsored` INTEGER NOT NULL, `trading` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `sortTopBTC` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiat` (`id` INTEGER NOT NULL, `symbol` TEXT, `name` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange` (`name` TEXT NOT NULL, `country` TEXT, `logo` TEXT, `url` TEXT, `twitter` TEXT, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER NOT NULL, `fromSymbol` TEXT, `toSymbol` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert` (`id` INTEGER NOT NULL, `fromSymbol` TEXT, `toSymbol` TEXT, `exchangeId` TEXT, `triggerId` INTEGER NOT NULL, `value` REAL NOT NULL, `active` INTEGER NOT NULL, `thresholdCrossed` INTEGER NOT NULL, `frequencyId` INTEGER NOT NULL, `thresholdId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room keeps the schema identity in this table. The hash written on the next line is the
        // same string passed as the first hash to RoomOpenHelper, so a later open can detect a
        // schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this fixed id, so re-running table creation
        // overwrites the stored hash rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '794168346dd0845d537a954ad7ad1638')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; room_master_table is left alone so the identity
        // row can be rewritten when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `coin`");
        _db.execSQL("DROP TABLE IF EXISTS `fiat`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `alert`");
        // Registered callbacks hear about a destructive migration only after the tables are gone.
        // A null callback list simply skips notification.
        if (BaseRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BaseRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BaseRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs once, when the database file is first created, after the tables exist. User
        // callbacks can therefore insert seed rows into them.
        if (BaseRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BaseRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BaseRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the tracker initialised before the user callbacks run,
        // so that a callback issuing queries already has a working database and change tracking.
        BaseRoomDatabase_Impl.this.mDatabase = _db;
        BaseRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BaseRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BaseRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BaseRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This runs before any migration step, so triggers that Room keeps for full-text tables do
        // not interfere with the migration's table changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built as a name-to-column map sized to its column count
        // (17 here) and compared as a whole with what SQLite reports for the live table.
        final HashMap<String, TableInfo.Column> _columnsCoin = new HashMap<String, TableInfo.Column>(17);
        // A primary-key position of 1 marks id as the first, and only, key column. Every other
        // column passes 0, meaning it is not part of the key.
        _columnsCoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCoin.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
        _columnsCoin.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCoin.put("coinName", new TableInfo.Column("coinName", "TEXT", false, 0, null, 1));
        _columnsCoin.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
        _columnsCoin.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsCoin.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsCoin.put("algorithm", new TableInfo.Column("algorithm", "TEXT", false, 0, null, 1));
        _columnsCoin.put("proofType", new TableInfo.Column("proofType", "TEXT", false, 0, null, 1));
        _columnsCoin.put("fullyPremined", new TableInfo.Column("fullyPremined", "TEXT", false, 0, null, 1));
        _columnsCoin.put("totalCoinSupply", new TableInfo.Column("totalCoinSupply", "TEXT", false, 0, null, 1));
        _columnsCoin.put("preMinedValue", new TableInfo.Column("preMinedValue", "TEXT", false, 0, null, 1));
        _columnsCoin.put("totalCoinsFreeFloat", new TableInfo.Column("totalCoinsFreeFloat", "TEXT", false, 0, null, 1));
        _columnsCoin.put("sponsored", new TableInfo.Column("sponsored", "INTEGER", true, 0, null, 1));
        _columnsCoin.put("trading", new TableInfo.Column("trading", "INTEGER", true, 0, null, 1));
        _columnsCoin.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsCoin.put("sortTopBTC", new TableInfo.Column("sortTopBTC", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoin = new TableInfo("coin", _columnsCoin, _foreignKeysCoin, _indicesCoin);
        // TableInfo.read queries the open database, so a column added, removed, retyped or changed
        // in nullability on disk makes the two TableInfo objects unequal.
        final TableInfo _existingCoin = TableInfo.read(_db, "coin");
        // Validation stops at the first mismatching table, checking coin, fiat, exchange, favorite
        // and alert in that order. For example, a broken coin table hides any problem in alert
        // until coin is fixed. The message puts the expected and found descriptions side by side.
        if (! _infoCoin.equals(_existingCoin)) {
          return new RoomOpenHelper.ValidationResult(false, "coin(com.solderex.cryptocurrency.model.currency.Coin).\n"
                  + " Expected:\n" + _infoCoin + "\n"
                  + " Found:\n" + _existingCoin);
        }
        final HashMap<String, TableInfo.Column> _columnsFiat = new HashMap<String, TableInfo.Column>(4);
        _columnsFiat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFiat.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
        _columnsFiat.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFiat.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiat = new TableInfo("fiat", _columnsFiat, _foreignKeysFiat, _indicesFiat);
        final TableInfo _existingFiat = TableInfo.read(_db, "fiat");
        if (! _infoFiat.equals(_existingFiat)) {
          return new RoomOpenHelper.ValidationResult(false, "fiat(com.solderex.cryptocurrency.model.currency.Fiat).\n"
                  + " Expected:\n" + _infoFiat + "\n"
                  + " Found:\n" + _existingFiat);
        }
        final HashMap<String, TableInfo.Column> _columnsExchange = new HashMap<String, TableInfo.Column>(5);
        // Unlike the other tables, exchange is keyed by its text name rather than an integer id,
        // which is why name is the one NOT NULL column here.
        _columnsExchange.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsExchange.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsExchange.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsExchange.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsExchange.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchange = new TableInfo("exchange", _columnsExchange, _foreignKeysExchange, _indicesExchange);
        final TableInfo _existingExchange = TableInfo.read(_db, "exchange");
        if (! _infoExchange.equals(_existingExchange)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange(com.solderex.cryptocurrency.model.Exchange).\n"
                  + " Expected:\n" + _infoExchange + "\n"
                  + " Found:\n" + _existingExchange);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(3);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("fromSymbol", new TableInfo.Column("fromSymbol", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("toSymbol", new TableInfo.Column("toSymbol", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(com.solderex.cryptocurrency.model.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsAlert = new HashMap<String, TableInfo.Column>(10);
        _columnsAlert.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlert.put("fromSymbol", new TableInfo.Column("fromSymbol", "TEXT", false, 0, null, 1));
        _columnsAlert.put("toSymbol", new TableInfo.Column("toSymbol", "TEXT", false, 0, null, 1));
        _columnsAlert.put("exchangeId", new TableInfo.Column("exchangeId", "TEXT", false, 0, null, 1));
        _columnsAlert.put("triggerId", new TableInfo.Column("triggerId", "INTEGER", true, 0, null, 1));
        // For example, if an existing alert table stored value as TEXT, the read column would
        // differ from this REAL NOT NULL column, equals would fail, and the result would name the
        // alert table.
        _columnsAlert.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsAlert.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("thresholdCrossed", new TableInfo.Column("thresholdCrossed", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("frequencyId", new TableInfo.Column("frequencyId", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("thresholdId", new TableInfo.Column("thresholdId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlert = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlert = new TableInfo("alert", _columnsAlert, _foreignKeysAlert, _indicesAlert);
        final TableInfo _existingAlert = TableInfo.read(_db, "alert");
        if (! _infoAlert.equals(_existingAlert)) {
          return new RoomOpenHelper.ValidationResult(false, "alert(com.solderex.cryptocurrency.model.Alert).\n"
                  + " Expected:\n" + _infoAlert + "\n"
                  + " Found:\n" + _existingAlert);
        }
        // The schema is reported valid only after all five tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // This is deliberately empty: nothing needs restoring after a migration, since the only
      // pre-migration step drops triggers that no table here depends on.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "794168346dd0845d537a954ad7ad1638", "8a88a6fc21122408ec6c4b28210a510d");
    // The SQLite-level configuration carries only the context, the database name and the callback
    // above. The factory from the Room configuration decides which SupportSQLiteOpenHelper
    // implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the five tables has a full-text shadow table or a view
    // built on it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these table names are watched for changes. Observers are told about writes to them, and
    // a query on any other table would not trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "coin","fiat","exchange","favorite","alert");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row can be slow, so a call from the main thread is rejected before any work
    // starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database object rather than directly on _db, so
      // Room's own transaction bookkeeping and invalidation tracking see these deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `coin`");
      _db.execSQL("DELETE FROM `fiat`");
      _db.execSQL("DELETE FROM `exchange`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `alert`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Running a full WAL checkpoint after the transaction ends writes the deletions back into
      // the main database file before VACUUM runs.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had already opened an outer one, _db
      // is still in a transaction here and compaction is skipped, while the rows are still
      // deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // The unlocked read is the fast path once the DAO exists. The second null check inside the
    // lock stops two threads that both saw null from building two instances.
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      // All six getters lock on this same object, so the first-time creation of different DAOs is
      // serialised against each other, not only against itself.
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDao_Impl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public FiatDao fiatDao() {
    if (fiatDao != null) {
      return fiatDao;
    } else {
      synchronized(this) {
        if(fiatDao == null) {
          fiatDao = new FiatDao_Impl(this);
        }
        return fiatDao;
      }
    }
  }

  @Override
  public CoinDao coinDao() {
    if (coinDao != null) {
      return coinDao;
    } else {
      synchronized(this) {
        if(coinDao == null) {
          coinDao = new CoinDao_Impl(this);
        }
        return coinDao;
      }
    }
  }

  @Override
  public ExchangeDao exchangeDao() {
    if (exchangeDao != null) {
      return exchangeDao;
    } else {
      synchronized(this) {
        if(exchangeDao == null) {
          exchangeDao = new ExchangeDao_Impl(this);
        }
        return exchangeDao;
      }
    }
  }

  @Override
  public AlertDao alertDao() {
    if (alertDao != null) {
      return alertDao;
    } else {
      synchronized(this) {
        if(alertDao == null) {
          alertDao = new AlertDao_Impl(this);
        }
        return alertDao;
      }
    }
  }

  /**
   * currencyDao follows the same double-checked pattern, though none of the tables created or
   * watched by this database is a currency table of its own.
   */
  @Override
  public CurrencyDao currencyDao() {
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          currencyDao = new CurrencyDao_Impl(this);
        }
        return currencyDao;
      }
    }
  }
}
