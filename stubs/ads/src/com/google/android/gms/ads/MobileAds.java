/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads-lite): its initialisation pings Google's
 * ad servers, which no run here may contact. Only the classes and members the app calls. There is
 * no ad network behind it: initialising does nothing and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
