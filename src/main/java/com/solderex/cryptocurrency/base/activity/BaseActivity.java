package com.solderex.cryptocurrency.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solderex.cryptocurrency.event.ThemeChangedEvent;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.navigation.Navigator;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: applies the stored theme (dark for Theme.DARK, light otherwise), hands out
 * the navigator and the event bus, and restarts when the theme changes while the screen is
 * registered on the bus.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityContract {

    protected final EventBus eventBus = EventBus.getDefault();

    private final Navigator navigator = new Navigator(this);

    private Theme theme;

    @Override
    public abstract Class<? extends BaseActivity> getActivityClass();

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Screens with views set them up here when their presenter asks for it.
     */
    protected void initViews() {
    }

    @Override
    public void restart() {
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        theme = Preferences.getInstance().getTheme();
        setTheme(theme == Theme.DARK ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sticky, so a screen that was stopped while the theme changed gets the event when it
     * registers again; a screen already drawn with that theme ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ThemeChangedEvent event) {
        if (event.getTheme() != theme) {
            restart();
        }
    }
}
