/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): the banner callbacks the app overrides.
 * Nothing calls them, as no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
