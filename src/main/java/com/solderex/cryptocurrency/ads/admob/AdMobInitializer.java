package com.solderex.cryptocurrency.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Initialises the Mobile Ads SDK once per process, before the first banner is built.
 */
public class AdMobInitializer {

    private static boolean initialized;

    public static synchronized void initialize(Context context) {
        if (!initialized) {
            MobileAds.initialize(context.getApplicationContext());
            initialized = true;
        }
    }
}
