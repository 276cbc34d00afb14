package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.model.News;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * News from the API, newest first (News' natural order). Answers arrive on the io scheduler.
 */
public class NewsRepository {

    private final CryptoCompareApi api;

    public NewsRepository(CryptoCompareApi api) {
        this.api = api;
    }

    /**
     * The news of every category.
     */
    public Single<List<News>> getNews() {
        return getNews(null);
    }

    /**
     * The news of one coin: those in the category of its symbol.
     */
    public Single<List<News>> getCoinNews(String symbol) {
        return getNews(symbol);
    }

    private Single<List<News>> getNews(String categories) {
        return api.getNews(categories).map(news -> {
            Collections.sort(news);
            return news;
        });
    }
}
