/*
 * Forwards a launch to the details screen: it copies the from and to symbols and the coin from its
 * own intent into a new bundle, adds a fixed exchange value and a no-animation flag, opens the
 * details activity through the navigator and finishes at once.
 */
package com.solderex.cryptocurrency.screen.splash_details;

import android.os.Bundle;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.navigation.AnimationType;
import com.solderex.cryptocurrency.base.activity.BaseActivity;

public class SplashDetailsActivity extends BaseActivity {

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return SplashDetailsActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proceed();
    }

    private void proceed() {
        openDetailsScreen();
    }

    @Override
    protected void initViews() {}

    private void openDetailsScreen() {
        // Missing extras come back as null and are copied through to the bundle as null; nothing
        // here checks them.
        String fromSymbol = getIntent().getStringExtra("EXTRA_FROM_SYMBOL");
        String toSymbol = getIntent().getStringExtra("EXTRA_TO_SYMBOL");
        Coin coin = getIntent().getParcelableExtra("EXTRA_COIN");

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_FROM_SYMBOL", fromSymbol);
        bundle.putString("EXTRA_TO_SYMBOL", toSymbol);
        // The exchange is always the fixed string on this line, whatever the caller asked for.
        bundle.putString("EXTRA_EXCHANGE", "CCCAGG");
        bundle.putParcelable("EXTRA_COIN", coin);
        // The animation type travels as the enum's ordinal, so the reader must map it back with
        // AnimationType.values() in the same order.
        bundle.putInt("EXTRA_ANIM_TYPE", AnimationType.NONE.ordinal());
        getNavigator().open(ActivityType.ACTIVITY_DETAILS, bundle);
        finish();
    }
}
