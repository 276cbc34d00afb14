/*
 * Checks under Robolectric that the settings screen's two alert switches and theme list are
 * written through Preferences, and that the toolbar's up arrow closes the screen. Each test builds
 * its own SettingsActivity, and the first reaches the preferences through the fragment in
 * content_frame.
 */
package com.solderex.cryptocurrency.screen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.solderex.cryptocurrency.event.ThemeChangedEvent;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.settings.fragment.SettingsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachSettingChangedOnTheScreenIsReadBackThroughPreferences() {
        // setup() takes the activity through create, start, resume and visible, so the fragment is
        // attached and its preferences exist.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsFragment fragment = (SettingsFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        SwitchPreferenceCompat vibration = fragment.findPreference(Preferences.KEY_ALERT_VIBRATION);
        SwitchPreferenceCompat sound = fragment.findPreference(Preferences.KEY_ALERT_SOUND);
        // Both switches start on and checked; one click turns each one off, and Preferences reads
        // the change back.
        assertTrue(Preferences.getInstance().isVibrationEnabled() && vibration.isChecked());
        vibration.performClick();
        assertFalse(Preferences.getInstance().isVibrationEnabled());
        assertTrue(Preferences.getInstance().isSoundEnabled() && sound.isChecked());
        sound.performClick();
        assertFalse(Preferences.getInstance().isSoundEnabled());

        // As the list dialog applies a pick: the change listener first, then the stored value.
        ListPreference theme = fragment.findPreference(Preferences.KEY_THEME);
        assertEquals(Theme.SYSTEM, Preferences.getInstance().getTheme());
        // callChangeListener returns true, so the listener accepts "DARK"; setValue then stores
        // the value.
        assertTrue(theme.callChangeListener("DARK"));
        theme.setValue("DARK");
        assertEquals(Theme.DARK, Preferences.getInstance().getTheme());
        // The theme change also posts a sticky ThemeChangedEvent carrying DARK.
        assertEquals(Theme.DARK, EventBus.getDefault().getStickyEvent(ThemeChangedEvent.class).getTheme());
        // The default EventBus is shared by the whole process, so the sticky event is removed to
        // keep it out of later tests.
        EventBus.getDefault().removeAllStickyEvents();
        SettingsActivity before = controller.get();
        // Running the main looper lets the work queued by the theme change finish, after which the
        // first activity instance is finishing or destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.isFinishing() || before.isDestroyed());
    }

    @Test
    public void toolbarArrowLeavesTheScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar() != null);
        // android.R.id.home is the id the toolbar's up arrow sends.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
