package com.solderex.cryptocurrency.screen.settings.fragment;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.solderex.cryptocurrency.event.ThemeChangedEvent;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The settings that the app reads through Preferences: the theme, and the alert notifications'
 * vibration and sound. They are stored in the default shared preferences under Preferences' keys.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        Preference theme = findPreference(Preferences.KEY_THEME);
        theme.setOnPreferenceChangeListener((preference, newValue) -> {
            // Screens on the bus restart when they get the sticky event; this one is recreated
            // after the listener returns, once the new value is stored.
            EventBus.getDefault().postSticky(new ThemeChangedEvent(Theme.valueOf((String) newValue)));
            requireActivity().getWindow().getDecorView().post(() -> requireActivity().recreate());
            return true;
        });
    }
}
