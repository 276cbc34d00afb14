/*
 * Exercises the app's Room database on disk under Robolectric. setUp gives each test a fresh
 * handle from open(), and tearDown closes it. Each test stores rows through one DAO and reads them
 * back through the same DAO or the currency DAO. The schema test checks the version and table
 * list, then closes and reopens the file so Room validates it. Coins and fiats come from the two
 * static helpers at the end; the other entities are built inline.
 */
package com.solderex.cryptocurrency.repository.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;

import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Fiat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRoomDatabaseTest {

    /**
     * The schema test replaces this handle after closing the first one, so tearDown closes
     * whichever handle is current.
     */
    private BaseRoomDatabase database;

    @Before
    public void setUp() {
        database = open();
    }

    @After
    public void tearDown() {
        database.close();
    }

    private BaseRoomDatabase open() {
        // Every call opens the same named file, so a reopened handle sees the schema and rows left
        // by the earlier one. Main-thread queries are allowed because the tests call the DAOs
        // directly on the test thread.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), BaseRoomDatabase.class, "test.db")
                .allowMainThreadQueries()
                .build();
    }

    @Test
    public void opensWithTheVersionFourSchemaAndReopensValidated() {
        // The version is read through the open helper from the SQLite file itself, so it reflects
        // what was actually created on disk.
        assertEquals(4, database.getOpenHelper().getWritableDatabase().getVersion());
        try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new Object[]{"table"})) {
            StringBuilder names = new StringBuilder();
            while (cursor.moveToNext()) {
                names.append(cursor.getString(0)).append(' ');
            }
            // Names come sorted, each followed by a space. android_metadata is the platform's own
            // table and room_master_table holds Room's identity hash, which leaves five app
            // tables.
            assertEquals("alert android_metadata coin exchange favorite fiat room_master_table ", names.toString());
        }
        database.close();
        // Reopening validates the stored identity hash and every table against the schema.
        database = open();
        // An empty coin list from the reopened handle shows that validation passed and queries
        // work.
        assertTrue(database.coinDao().getAll().isEmpty());
    }

    @Test
    public void coinsAreStoredInSortOrderAndFoundBySymbol() {
        Coin bitcoin = coin(1182, "BTC", 2);
        Coin ether = coin(7605, "ETH", 1);
        // Sort order, not insert order or id, decides the list: ETH has 1 and BTC has 2, so ETH
        // comes first though it is inserted second.
        database.coinDao().insert(Arrays.asList(bitcoin, ether));
        List<Coin> coins = database.coinDao().getAll();
        assertEquals("ETH", coins.get(0).getSymbol());
        assertEquals("BTC", coins.get(1).getSymbol());
        assertTrue(coins.get(1).isTrading());
        assertEquals("SHA256", coins.get(1).getAlgorithm());
        // The lookup by symbol goes through the currency DAO, which reads the same coin table the
        // coin DAO wrote.
        assertEquals(1182, database.currencyDao().getCoinBySymbol("BTC").getId());

        database.coinDao().deleteAll();
        // After deleteAll the lookup returns null rather than throwing.
        assertNull(database.currencyDao().getCoinBySymbol("BTC"));
    }

    @Test
    public void fiatsAreStoredAndFoundBySymbol() {
        database.fiatDao().insert(Arrays.asList(fiat(1, "USD", "US Dollar"), fiat(2, "EUR", "Euro")));
        // As with coins, fiats written by their own DAO are found by symbol through the currency
        // DAO.
        assertEquals("Euro", database.currencyDao().getFiatBySymbol("EUR").getName());
        assertEquals(2, database.fiatDao().getAll().size());
        database.fiatDao().deleteAll();
        assertNull(database.currencyDao().getFiatBySymbol("USD"));
        assertTrue(database.fiatDao().getAll().isEmpty());
    }

    @Test
    public void exchangesAreKeyedByName() {
        Exchange coinbase = new Exchange("Coinbase");
        coinbase.setUrl("https://exchange.test/coinbase");
        Exchange bitstamp = new Exchange("Bitstamp");
        database.exchangeDao().insert(Arrays.asList(coinbase, bitstamp));
        // The exchange inserted second comes back first, so the list is not returned in insert
        // order.
        assertEquals("Bitstamp", database.exchangeDao().getAll().get(0).getName());
        // The name is the key: getById takes the exchange name, not a number.
        assertEquals("https://exchange.test/coinbase", database.exchangeDao().getById("Coinbase").getUrl());
        database.exchangeDao().deleteAll();
        assertNull(database.exchangeDao().getById("Coinbase"));
        assertTrue(database.exchangeDao().getAll().isEmpty());
    }

    @Test
    public void favoritesAreFoundByPairAndDeleted() {
        // The insert returns the row id, which here is the explicit id 3.
        assertEquals(3L, database.favoriteDao().insert(new Favorite(3, "BTC", "USD")));
        database.favoriteDao().insert(new Favorite(4, "ETH", "EUR"));
        assertEquals(3L, database.favoriteDao().getByPair("BTC", "USD").getId());
        // The pair is ordered: swapping the two symbols finds nothing.
        assertNull(database.favoriteDao().getByPair("USD", "BTC"));
        // Only the id of the passed object decides the row, since a Favorite with null symbols
        // still removes row 4.
        database.favoriteDao().delete(new Favorite(4, null, null));
        assertEquals(1, database.favoriteDao().getAll().size());
    }

    @Test
    public void alertsKeepEveryColumnThroughUpdate() {
        Alert alert = new Alert();
        alert.setId(7);
        alert.setFromSymbol("BTC");
        alert.setToSymbol("USD");
        alert.setExchangeId(Exchange.CCC_AGG);
        alert.setTriggerId(1);
        alert.setValue(42000.5);
        alert.setActive(true);
        // Frequency and threshold are stored as numeric ids; id 1 reads back as PERSISTENT and
        // UNDER respectively.
        alert.setFrequencyId(1);
        alert.setThresholdId(1);
        database.alertDao().insert(alert);

        alert.setThresholdCrossed(true);
        alert.setActive(false);
        // The update rewrites row 7, so the flags changed after the insert must come back together
        // with every untouched column.
        database.alertDao().update(alert);
        Alert stored = database.alertDao().getById(7);
        assertEquals("USD", stored.getToSymbol());
        assertEquals(Exchange.CCC_AGG, stored.getExchangeId());
        // A zero delta demands the exact double back.
        assertEquals(42000.5, stored.getValue(), 0);
        assertEquals(1, stored.getTriggerId());
        assertEquals(Alert.Frequency.PERSISTENT, stored.getFrequency());
        assertEquals(Alert.Threshold.UNDER, stored.getThreshold());
        assertTrue(stored.isThresholdCrossed());
        assertFalse(stored.isActive());

        database.alertDao().delete(stored);
        assertTrue(database.alertDao().getAll().isEmpty());
    }

    /**
     * Fills every name field with the symbol and fixes algorithm and trading, so tests only choose
     * id, symbol and sort order.
     */
    private static Coin coin(long id, String symbol, long sortOrder) {
        Coin coin = new Coin();
        coin.setId(id);
        coin.setSymbol(symbol);
        coin.setName(symbol);
        coin.setCoinName(symbol);
        coin.setAlgorithm("SHA256");
        coin.setTrading(true);
        coin.setSortOrder(sortOrder);
        return coin;
    }

    private static Fiat fiat(long id, String symbol, String name) {
        Fiat fiat = new Fiat();
        fiat.setId(id);
        fiat.setSymbol(symbol);
        fiat.setName(name);
        return fiat;
    }
}
