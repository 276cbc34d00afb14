package com.solderex.cryptocurrency;

import android.app.Application;

import androidx.room.Room;

import com.solderex.cryptocurrency.notification.NotificationHelper;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.Repositories;
import com.solderex.cryptocurrency.repository.room.BaseRoomDatabase;
import com.solderex.cryptocurrency.util.AppLogger;

/**
 * Creates what the static accessors (Preferences, AppLogger) and the data layer hand out, before any screen,
 * receiver or worker runs.
 */
public class App extends Application {

    public static final String DATABASE_NAME = "cryptocurrency.db";

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.init(this);
        Preferences.init(this);
        // Models read the database from the main thread (Alert.getFromCurrency, for one).
        BaseRoomDatabase database = Room.databaseBuilder(this, BaseRoomDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
        Preferences.setDatabase(new Repositories(database));
        NotificationHelper.init(this);
    }
}
