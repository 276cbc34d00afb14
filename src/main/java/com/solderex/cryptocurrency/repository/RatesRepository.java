package com.solderex.cryptocurrency.repository;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.api.cryptocompare.response.coin_snapshot.Data;
import com.solderex.cryptocurrency.api.cryptocompare.response.exchanges.ExchangeData;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.HistoryEntry;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.chart.ChartData;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.currency.Coin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;

/**
 * Market data from the API joined with the local tables: the rates of one pair, of many pairs or on
 * one exchange, the watchlist's and the top lists' coins with their rates, a pair's per-exchange
 * rates and the exchanges trading it, and history turned into ChartData. Answers arrive on the io
 * scheduler.
 */
public class RatesRepository {

    private static final int EXCHANGES_LIMIT = 50;

    private final CryptoCompareApi api;
    private final Repositories database;

    public RatesRepository(CryptoCompareApi api, Repositories database) {
        this.api = api;
        this.database = database;
    }

    public Single<List<Rate>> getRates(List<Pair> pairs, String exchange) {
        return api.getRates(pairs, exchange);
    }

    public Single<Rate> getRate(String fromSymbol, String toSymbol, String exchange) {
        return api.getRate(fromSymbol, toSymbol, exchange);
    }

    /**
     * The watchlist: for each favourite its coin, holding the favourite and the pair's rate on all
     * exchanges, in the favourites' order.
     */
    public Single<List<Coin>> getFavoriteCoins(List<Favorite> favorites) {
        List<Pair> pairs = new ArrayList<>();
        for (Favorite favorite : favorites) {
            pairs.add(new Pair(favorite.getFromSymbol(), favorite.getToSymbol()));
        }
        return api.getRates(pairs, Exchange.CCC_AGG).map(rates -> {
            List<Coin> coins = new ArrayList<>();
            for (Favorite favorite : favorites) {
                for (Rate rate : rates) {
                    if (rate.getFromSymbol().equals(favorite.getFromSymbol())
                            && rate.getToSymbol().equals(favorite.getToSymbol())) {
                        Coin coin = findCoin(favorite.getFromSymbol());
                        coin.setFavorite(favorite);
                        coin.setRate(rate);
                        coins.add(coin);
                    }
                }
            }
            return coins;
        });
    }

    /**
     * The top coins by the measure (CryptoCompareApi.TOP_BY_VOLUME or TOP_BY_MARKET_CAP), largest
     * first, each holding its rate in toSymbol on all exchanges.
     */
    public Single<List<Coin>> getTopCoins(String toSymbol, String measure, int limit) {
        return api.getTopSymbols(toSymbol, measure, limit).flatMap(symbols -> {
            List<Pair> pairs = new ArrayList<>();
            for (String symbol : symbols) {
                pairs.add(new Pair(symbol, toSymbol));
            }
            return api.getRates(pairs, Exchange.CCC_AGG);
        }).map(rates -> {
            List<Coin> coins = new ArrayList<>();
            for (Rate rate : rates) {
                Coin coin = findCoin(rate.getFromSymbol());
                coin.setRate(rate);
                coins.add(coin);
            }
            return coins;
        });
    }

    /**
     * The pair's rate on each exchange that trades it; Rate.getMarket names the exchange.
     */
    public Single<List<Rate>> getExchangeRates(String fromSymbol, String toSymbol) {
        return api.getCoinSnapshot(fromSymbol, toSymbol).map(Data::getExchangesRates);
    }

    /**
     * The exchanges trading the pair, for the exchange picker: all exchanges (CCCAGG) first, then
     * the others by volume, each as the exchange table holds it.
     */
    public Single<List<Exchange>> getExchanges(String fromSymbol, String toSymbol) {
        return api.getTopExchanges(fromSymbol, toSymbol, EXCHANGES_LIMIT).map(exchangeDataList -> {
            List<Exchange> exchanges = new ArrayList<>();
            exchanges.add(new Exchange(Exchange.CCC_AGG));
            for (ExchangeData exchangeData : exchangeDataList) {
                Exchange exchange = database.getExchangeRepository().findExchange(exchangeData.getExchange());
                exchanges.add(exchange != null ? exchange : new Exchange(exchangeData.getExchange()));
            }
            return exchanges;
        });
    }

    /**
     * The pair's history over the range on the exchange, as chart series.
     */
    public Single<ChartData> getChartData(String fromSymbol, String toSymbol, String exchange, ChartRange range) {
        return api.getHistory(fromSymbol, toSymbol, exchange, range).map(entries -> toChartData(entries, range));
    }

    /**
     * One line entry (carrying its HistoryEntry), candle, volume bar and x label per history entry.
     * The previous close is the first entry's open; high and low are the extremes of the candles,
     * high and low close those of the closes.
     */
    static ChartData toChartData(List<HistoryEntry> history, ChartRange range) {
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<CandleEntry> candleEntries = new ArrayList<>();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(getLabelPattern(range), Locale.ENGLISH);
        float high = 0, low = 0, highClose = 0, lowClose = 0;
        for (int i = 0; i < history.size(); i++) {
            HistoryEntry entry = history.get(i);
            entries.add(new Entry(entry.getClose(), i, entry));
            candleEntries.add(new CandleEntry(i, entry.getHigh(), entry.getLow(), entry.getOpen(), entry.getClose()));
            barEntries.add(new BarEntry(entry.getVolumeFrom(), i));
            xVals.add(format.format(new Date(entry.getTime() * 1000)));
            high = i == 0 ? entry.getHigh() : Math.max(high, entry.getHigh());
            low = i == 0 ? entry.getLow() : Math.min(low, entry.getLow());
            highClose = i == 0 ? entry.getClose() : Math.max(highClose, entry.getClose());
            lowClose = i == 0 ? entry.getClose() : Math.min(lowClose, entry.getClose());
        }
        float previousClose = history.isEmpty() ? 0 : history.get(0).getOpen();
        long lastTime = history.isEmpty() ? 0 : history.get(history.size() - 1).getTime() * 1000;
        return new ChartData(entries, candleEntries, barEntries, xVals, previousClose, high, low,
                highClose, lowClose, lastTime, range);
    }

    private static String getLabelPattern(ChartRange range) {
        switch (range.getRange()) {
            case "histominute":
                return "HH:mm";
            case "histohour":
                return "MMM dd, HH:mm";
            default:
                return "MMM dd, yyyy";
        }
    }

    /**
     * The coin from the coin table; a coin it does not hold yet carries only its symbol.
     */
    private Coin findCoin(String symbol) {
        Coin coin = database.getCoinRepository().findBySymbol(symbol);
        if (coin == null) {
            coin = new Coin();
            coin.setSymbol(symbol);
            coin.setFullName(symbol);
        }
        return coin;
    }
}
