package com.solderex.cryptocurrency.api.cryptocompare;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solderex.cryptocurrency.api.cryptocompare.response.coin_list.CoinList;
import com.solderex.cryptocurrency.api.cryptocompare.response.coin_snapshot.CoinSnapshot;
import com.solderex.cryptocurrency.api.cryptocompare.response.coin_snapshot.Data;
import com.solderex.cryptocurrency.api.cryptocompare.response.exchanges.ExchangeData;
import com.solderex.cryptocurrency.api.cryptocompare.response.exchanges.Exchanges;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.History;
import com.solderex.cryptocurrency.api.cryptocompare.response.history.HistoryEntry;
import com.solderex.cryptocurrency.api.cryptocompare.response.price_multi_full.PriceMultiFull;
import com.solderex.cryptocurrency.api.cryptocompare.response.top_volumes.TopVolumes;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.chart.ChartRange;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.preferences.Preferences;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Client of the market-data HTTP API that the response classes under this package describe. Its base
 * URL is the api_url setting (Preferences.getApiUrl); a changed setting applies from the next call.
 * Calls run on the io scheduler. An answer in the API's error shape ("Response": "Error", as for an
 * unknown symbol) fails with ApiException carrying the server's message.
 */
public class CryptoCompareApi {

    /**
     * Measures the top lists are sorted by, largest first.
     */
    public static final String TOP_BY_VOLUME = "volumes";
    public static final String TOP_BY_MARKET_CAP = "mktcap";

    interface Service {

        @GET("data/all/coinlist")
        Single<CoinList> getCoinList();

        @GET("data/pricemultifull")
        Single<PriceMultiFull> getPriceMultiFull(@Query("fsyms") String fromSymbols,
                                                 @Query("tsyms") String toSymbols,
                                                 @Query("e") String exchange);

        /**
         * range is ChartRange.getRange(): histominute, histohour or histoday.
         */
        @GET("data/{range}")
        Single<History> getHistory(@Path("range") String range, @Query("fsym") String fromSymbol,
                                   @Query("tsym") String toSymbol, @Query("e") String exchange,
                                   @Query("limit") long limit, @Query("aggregate") int aggregate);

        @GET("data/top/{measure}")
        Single<TopVolumes> getTop(@Path("measure") String measure, @Query("tsym") String toSymbol,
                                  @Query("limit") int limit);

        @GET("data/top/exchanges")
        Single<Exchanges> getTopExchanges(@Query("fsym") String fromSymbol, @Query("tsym") String toSymbol,
                                          @Query("limit") int limit);

        @GET("data/coinsnapshot")
        Single<CoinSnapshot> getCoinSnapshot(@Query("fsym") String fromSymbol, @Query("tsym") String toSymbol);

        @GET("data/news/")
        Single<List<News>> getNews(@Query("categories") String categories, @Query("lang") String lang);
    }

    /**
     * The API's own error answer.
     */
    public static class ApiException extends IOException {

        public ApiException(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private String baseUrl;
    private Service service;

    private synchronized Service service() {
        String url = Preferences.getInstance().getApiUrl();
        if (service == null || !url.equals(baseUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(new ErrorCheckingConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(Service.class);
            baseUrl = url;
        }
        return service;
    }

    /**
     * The coin list in the API's order.
     */
    public Single<List<Coin>> getCoinList() {
        return service().getCoinList().map(coinList -> new ArrayList<>(coinList.getCoinMap().values()));
    }

    /**
     * One rate for each pair, in the pairs' order, on one exchange or on all of them ("CCCAGG").
     * A pair the answer leaves out is left out.
     */
    public Single<List<Rate>> getRates(List<Pair> pairs, String exchange) {
        if (pairs.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        Set<String> fromSymbols = new LinkedHashSet<>();
        Set<String> toSymbols = new LinkedHashSet<>();
        for (Pair pair : pairs) {
            fromSymbols.add(pair.getFromSymbol());
            toSymbols.add(pair.getToSymbol());
        }
        return service().getPriceMultiFull(String.join(",", fromSymbols), String.join(",", toSymbols), exchange)
                .map(priceMultiFull -> {
                    List<Rate> rates = new ArrayList<>();
                    for (Pair pair : pairs) {
                        LinkedHashMap<String, Rate> toMap = priceMultiFull.getRawRateMap().get(pair.getFromSymbol());
                        Rate rate = toMap == null ? null : toMap.get(pair.getToSymbol());
                        if (rate != null) {
                            rates.add(rate);
                        }
                    }
                    return rates;
                });
    }

    public Single<Rate> getRate(String fromSymbol, String toSymbol, String exchange) {
        List<Pair> pairs = new ArrayList<>();
        pairs.add(new Pair(fromSymbol, toSymbol));
        return getRates(pairs, exchange).map(rates -> rates.get(0));
    }

    /**
     * The range's candles, oldest first.
     */
    public Single<List<HistoryEntry>> getHistory(String fromSymbol, String toSymbol, String exchange, ChartRange range) {
        return service().getHistory(range.getRange(), fromSymbol, toSymbol, exchange, range.getLimit(), range.getAggregate())
                .map(History::getEntries);
    }

    /**
     * The symbols of the top coins by the measure (TOP_BY_VOLUME, TOP_BY_MARKET_CAP) in toSymbol,
     * largest first.
     */
    public Single<List<String>> getTopSymbols(String toSymbol, String measure, int limit) {
        return service().getTop(measure, toSymbol, limit).map(topVolumes -> {
            List<String> symbols = new ArrayList<>();
            for (com.solderex.cryptocurrency.api.cryptocompare.response.top_volumes.Data data : topVolumes.getData()) {
                symbols.add(data.getSymbol());
            }
            return symbols;
        });
    }

    /**
     * The pair's figures with its rate on each exchange (Data.getExchangesRates).
     */
    public Single<Data> getCoinSnapshot(String fromSymbol, String toSymbol) {
        return service().getCoinSnapshot(fromSymbol, toSymbol).map(CoinSnapshot::getData);
    }

    /**
     * The exchanges trading the pair, by volume, largest first.
     */
    public Single<List<ExchangeData>> getTopExchanges(String fromSymbol, String toSymbol, int limit) {
        return service().getTopExchanges(fromSymbol, toSymbol, limit).map(Exchanges::getExchanges);
    }

    /**
     * News of the comma-separated categories (a coin's symbol, for one), all news for null.
     */
    public Single<List<News>> getNews(String categories) {
        return service().getNews(categories, "EN");
    }

    /**
     * Reads each answer through Gson, after failing an answer in the API's error shape.
     */
    private class ErrorCheckingConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    JsonElement json = JsonParser.parseReader(body.charStream());
                    if (json.isJsonObject() && "Error".equals(getString(json.getAsJsonObject(), "Response"))) {
                        throw new ApiException(getString(json.getAsJsonObject(), "Message"));
                    }
                    return gson.fromJson(json, type);
                } finally {
                    body.close();
                }
            };
        }

        private String getString(JsonObject object, String key) {
            return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
        }
    }
}
