/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): a banner's ad view. Loading finds no ad.
 */
package com.google.android.gms.ads;

public class AdView {

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
