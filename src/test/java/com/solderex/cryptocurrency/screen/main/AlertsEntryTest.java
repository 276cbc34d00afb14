package com.solderex.cryptocurrency.screen.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.alerts.AlertsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertsEntryTest {

    @Test
    public void drawerAlertsEntryOpensTheAlertList() {
        MainActivity activity = MainScreenTest.behindCheck().start().resume().get();
        activity.onNavigationItemSelected(activity.mNavigationView.getMenu().findItem(R.id.nav_alerts));
        assertEquals(AlertsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
