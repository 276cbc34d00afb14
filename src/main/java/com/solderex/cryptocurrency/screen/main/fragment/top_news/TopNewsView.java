package com.solderex.cryptocurrency.screen.main.fragment.top_news;

import com.solderex.cryptocurrency.model.News;

import java.util.List;

public interface TopNewsView {

    /**
     * Sets up the list with the news at hand (null before the first load) and the swipe refresh;
     * runs before any other call.
     */
    void showNews(List<News> items);

    void updateNews(List<News> items);

    void showRefreshing();

    void hideRefreshing();
}
