/*
 * Drives the repositories and API against the market-data server: filling the local coin table,
 * fetching rates and converting them through USD, turning price history into chart data, top
 * lists, exchange lists, news, and the errors returned for unknown or untraded pairs and for a
 * missing server. setUp starts a new server for each test and tearDown stops it. Expected prices
 * follow the server's data file, for example BTC at 64000 USD. Some tests stop the server partway
 * through to show that later calls either reuse stored data or fail to connect.
 */
package com.solderex.cryptocurrency.repository;

import static com.solderex.cryptocurrency.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.HistoryEntry;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.chart.ChartData;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.preferences.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import marketdata.MarketDataServer;

/**
 * The data layer as App joins it, against the replacement server of stubs/server on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDataTest {

    private MarketDataServer server;
    private RatesRepository rates;

    @Before
    public void setUp() throws Exception {
        // startServer also points the app's API url at this server, so the repository taken below
        // sends its requests to it.
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        rates = Preferences.getRatesRepository();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartFillsTheLocalTables() {
        Repositories database = Preferences.getDatabase();
        // Fiats and exchanges come from the bundled files, with their display names.
        assertEquals("Euro (EUR)", database.getFiatRepository().findBySymbol("EUR").getDisplayName());
        assertEquals("https://www.kraken.example/", database.getExchangeRepository().findExchange("Kraken").getUrl());

        // blockingAwait blocks until the coin table has been written.
        database.fillCoins(Preferences.getApi()).blockingAwait();

        List<Coin> coins = database.getCoinRepository().getAll();
        // The server's data holds eight coins, and BTC comes first in the stored order.
        assertEquals(8, coins.size());
        assertEquals("BTC", coins.get(0).getSymbol());
        Coin eth = database.getCoinRepository().findBySymbol("ETH");
        assertEquals("Ethereum (ETH)", eth.getFullName());
        assertEquals("Ethash", eth.getAlgorithm());

        // A filled table is left alone: a later start asks the server for nothing.
        server.stop();
        database.fillCoins(Preferences.getApi()).blockingAwait();
        assertEquals(8, database.getCoinRepository().getAll().size());
    }

    @Test
    public void ratesOfTwoPairsAreCrossedThroughUsd() {
        // Two pairs with different quote currencies are requested in one call, and the result
        // follows the order of the pairs.
        List<Rate> result = rates.getRates(Arrays.asList(new Pair("BTC", "USD"), new Pair("ETH", "EUR")),
                Exchange.CCC_AGG).blockingGet();

        assertEquals(2, result.size());
        assertEquals("BTC", result.get(0).getFromSymbol());
        assertEquals(64000, result.get(0).getPrice(), 1e-6);
        assertEquals(2.5, result.get(0).getChangePct24Hour(), 1e-9);
        assertEquals("EUR", result.get(1).getToSymbol());
        // EUR prices are converted through USD: ETH's 3200 USD divided by EUR's 1.08 USD gives
        // about 2962.96 EUR.
        assertEquals(3200 / 1.08, result.get(1).getPrice(), 1e-6);
        // ETH fell 1.2 % in USD while EUR rose 0.1 %.
        assertEquals((0.988 / 1.001 - 1) * 100, result.get(1).getChangePct24Hour(), 1e-9);

        // On one exchange the price carries that exchange's offset.
        Rate kraken = rates.getRate("BTC", "USD", "Kraken").blockingGet();
        assertEquals("Kraken", kraken.getMarket());
        // Kraken's offset lowers the aggregate price by 0.05 %: 64000 × 0.9995 = 63968.
        assertEquals(64000 * (1 - 0.0005), kraken.getPrice(), 1e-6);
    }

    @Test
    public void watchlistCoinsHoldTheirFavouriteAndRate() {
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        // The first argument is the favourite's id; the coins come back in the favourites' order
        // and hold the same Favorite objects.
        Favorite btcGbp = new Favorite(1, "BTC", "GBP");
        Favorite ltcBtc = new Favorite(2, "LTC", "BTC");

        List<Coin> coins = rates.getFavoriteCoins(Arrays.asList(btcGbp, ltcBtc)).blockingGet();

        assertEquals(2, coins.size());
        assertEquals("Bitcoin (BTC)", coins.get(0).getFullName());
        assertSame(btcGbp, coins.get(0).getFavorite());
        // BTC/GBP is converted through USD: 64000 / 1.27 ≈ 50393.70.
        assertEquals(64000 / 1.27, coins.get(0).getRate().getPrice(), 1e-6);
        assertSame(ltcBtc, coins.get(1).getFavorite());
        // A coin-to-coin quote: LTC's 84 USD divided by BTC's 64000 USD gives 0.0013125 BTC.
        assertEquals(84 / 64000.0, coins.get(1).getRate().getPrice(), 1e-12);
    }

    @Test
    public void historyBecomesChartDataOverTheAskedRange() {
        ChartData data = rates.getChartData("BTC", "USD", Exchange.CCC_AGG, ChartRange.RANGE_1D).blockingGet();

        // 144 candles of 10 minutes, oldest first, the last one closing at the current price.
        assertEquals(144, data.getEntries().size());
        assertEquals(144, data.getCandleEntries().size());
        assertEquals(144, data.getBarEntries().size());
        assertEquals(144, data.getXVals().size());
        HistoryEntry first = (HistoryEntry) data.getEntries().get(0).getData();
        HistoryEntry second = (HistoryEntry) data.getEntries().get(1).getData();
        HistoryEntry last = (HistoryEntry) data.getEntries().get(143).getData();
        // Entry times are in seconds, so 600 is ten minutes; getLastTimeInMillis multiplies the
        // last entry's time by 1000.
        assertEquals(600, second.getTime() - first.getTime());
        assertEquals(143 * 600, last.getTime() - first.getTime());
        assertEquals(last.getTime() * 1000, data.getLastTimeInMillis());
        assertEquals(64000, last.getClose(), 0.01);
        // Each candle opens exactly where the one before it closed, so the series has no gaps.
        assertEquals(second.getOpen(), first.getClose(), 0);

        // The highest high and the lowest close are recomputed from the entries and must equal the
        // values that ChartData derived.
        float high = 0;
        float lowClose = Float.MAX_VALUE;
        for (int i = 0; i < 144; i++) {
            high = Math.max(high, data.getCandleEntries().get(i).getHigh());
            lowClose = Math.min(lowClose, data.getEntries().get(i).getVal());
            assertEquals(i, data.getBarEntries().get(i).getXIndex());
        }
        assertEquals(high, data.getHigh(), 0);
        assertEquals(lowClose, data.getLowClose(), 0);
        assertTrue(data.getLow() <= data.getLowClose() && data.getHighClose() <= data.getHigh());
        // For a one-day range the x labels are hour:minute strings.
        assertTrue(data.getXVals().get(143).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void topListIsSortedByTheAskedMeasure() {
        List<Coin> byVolume = rates.getTopCoins("EUR", CryptoCompareApi.TOP_BY_VOLUME, 5).blockingGet();
        List<Coin> byMarketCap = rates.getTopCoins("EUR", CryptoCompareApi.TOP_BY_MARKET_CAP, 5).blockingGet();

        // The two orders agree on the first four coins and differ only in the fifth, LTC against
        // ADA, which shows that the requested measure is applied.
        assertEquals(Arrays.asList("BTC", "ETH", "XRP", "DOGE", "LTC"), symbols(byVolume));
        assertEquals(Arrays.asList("BTC", "ETH", "XRP", "DOGE", "ADA"), symbols(byMarketCap));
        for (int i = 1; i < 5; i++) {
            // The loop starts at 1 so that each coin is compared with the one before it: market
            // caps strictly fall, and every rate is quoted in the requested EUR.
            assertEquals("EUR", byMarketCap.get(i).getRate().getToSymbol());
            assertTrue(byMarketCap.get(i - 1).getRate().getMktCap() > byMarketCap.get(i).getRate().getMktCap());
        }
    }

    @Test
    public void exchangesOfAPairWithTheirRates() {
        List<Rate> exchangeRates = rates.getExchangeRates("BTC", "USD").blockingGet();
        List<Exchange> exchanges = rates.getExchanges("BTC", "USD").blockingGet();

        List<String> markets = new ArrayList<>();
        for (Rate rate : exchangeRates) {
            markets.add(rate.getMarket());
        }
        // Poloniex trades BTC only against other coins.
        assertEquals(Arrays.asList("Coinbase", "Kraken", "Bitfinex", "Gemini", "Exmo"), markets);
        // Coinbase's offset raises the price by 0.08 %: 64000 × 1.0008 = 64051.2.
        assertEquals(64000 * 1.0008, exchangeRates.get(0).getPrice(), 1e-6);
        // The picker lists all exchanges first, then the others by volume, from the exchange table.
        assertEquals(6, exchanges.size());
        assertEquals(Exchange.CCC_AGG, exchanges.get(0).getName());
        assertEquals("Coinbase", exchanges.get(1).getName());
        assertEquals("USA", exchanges.get(1).getCountry());
    }

    @Test
    public void newsOfOneCoinNewestFirst() {
        List<News> news = Preferences.getNewsRepository().getCoinNews("BTC").blockingGet();

        // Three of the server's six articles concern BTC, and they come back newest first.
        assertEquals(3, news.size());
        assertEquals("Litecoin and Bitcoin fees diverge", news.get(0).getTitle());
        assertEquals("Regulators publish rules for custody", news.get(1).getTitle());
        assertEquals("Hash rate reaches a new high", news.get(2).getTitle());
        assertEquals(6, Preferences.getNewsRepository().getNews().blockingGet().size());
    }

    @Test
    public void errorsOfTheServerAndOfNoServer() throws Exception {
        // test() subscribes and records events; await waits up to ten seconds for the terminal
        // event.
        TestObserver<Rate> unknown = rates.getRate("NOSUCHCOIN", "USD", Exchange.CCC_AGG).test();
        unknown.await(10, TimeUnit.SECONDS);
        // The ApiException's message has to contain the unknown symbol for this predicate to pass.
        unknown.assertError(e -> e instanceof CryptoCompareApi.ApiException
                && e.getMessage().contains("NOSUCHCOIN"));

        // A pair that the exchange does not trade.
        TestObserver<Rate> notTraded = rates.getRate("BTC", "USD", "Poloniex").test();
        notTraded.await(10, TimeUnit.SECONDS);
        notTraded.assertError(CryptoCompareApi.ApiException.class);

        // With the server stopped, the HTTP call cannot connect, and the subscriber receives a
        // ConnectException as the error itself.
        server.stop();
        TestObserver<List<Rate>> noServer = rates.getRates(Arrays.asList(new Pair("BTC", "USD")), Exchange.CCC_AGG).test();
        noServer.await(10, TimeUnit.SECONDS);
        noServer.assertError(ConnectException.class);
    }

    private static List<String> symbols(List<Coin> coins) {
        List<String> symbols = new ArrayList<>();
        for (Coin coin : coins) {
            symbols.add(coin.getSymbol());
        }
        return symbols;
    }
}
