/*
 * The news tab's screen as a presenter drives it: setup, progress, and the news list.
 */
package com.solderex.cryptocurrency.screen.details.fragment.news;

import com.solderex.cryptocurrency.model.News;

import java.util.List;

public interface NewsView {

    void initView();

    void showProgress();

    void showNews(List<News> newsList);

    void hideProgress();
}
