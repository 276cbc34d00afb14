/*
 * Opens the main screen through the base activity's navigator as soon as it is created, then
 * closes itself; it inflates no layout and initViews does nothing.
 */
package com.solderex.cryptocurrency.screen.splash;

import android.os.Bundle;

import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.base.activity.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return SplashActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proceed();
    }

    private void proceed() {
        openMainScreen();
    }

    @Override
    protected void initViews() {}

    private void openMainScreen() {
        getNavigator().open(ActivityType.ACTIVITY_MAIN);
        // Finishing right after opening keeps this screen off the back stack, so pressing back on
        // the main screen does not land here again.
        finish();
    }
}
