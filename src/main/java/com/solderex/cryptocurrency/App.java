package com.solderex.cryptocurrency;

import android.app.Application;

import androidx.room.Room;

import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.notification.NotificationHelper;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.NewsRepository;
import com.solderex.cryptocurrency.repository.RatesRepository;
import com.solderex.cryptocurrency.repository.Repositories;
import com.solderex.cryptocurrency.repository.room.BaseRoomDatabase;
import com.solderex.cryptocurrency.util.AppLogger;
import com.solderex.cryptocurrency.util.AppWidgetUtils;

import java.io.IOException;

import io.reactivex.schedulers.Schedulers;

/**
 * Creates what the static accessors (Preferences, AppLogger) and the data layer hand out, before any screen,
 * receiver or worker runs.
 */
public class App extends Application {

    public static final String DATABASE_NAME = "cryptocurrency.db";
    private static final String TAG = App.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.init(this);
        AppWidgetUtils.init(this);
        Preferences.init(this);
        // Models read the database from the main thread (Alert.getFromCurrency, for one).
        BaseRoomDatabase database = Room.databaseBuilder(this, BaseRoomDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
        Repositories repositories = new Repositories(database);
        Preferences.setDatabase(repositories);
        CryptoCompareApi api = new CryptoCompareApi();
        Preferences.setApi(api);
        Preferences.setRatesRepository(new RatesRepository(api, repositories));
        Preferences.setNewsRepository(new NewsRepository(api));
        NotificationHelper.init(this);
        // The local tables are filled at first start: fiats and exchanges from the bundled files,
        // coins from the API in the background.
        try {
            repositories.fillFromAssets(this);
        } catch (IOException e) {
            AppLogger.getInstance().log(TAG, e.getMessage(), e);
        }
        repositories.fillCoins(api)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, throwable -> AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable));
    }
}
