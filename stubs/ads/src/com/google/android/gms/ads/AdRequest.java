/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): the request a banner loads with.
 */
package com.google.android.gms.ads;

public class AdRequest {
}
