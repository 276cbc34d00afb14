/*
 * Robolectric tests of WebBrowserActivity, each built through open from an intent carrying the
 * EXTRA_SITE_NAME and EXTRA_URL extras. The first test has both extras and checks the title, the
 * loaded URL, the progress bar, a followed link, the outside-browser menu item and Home. The
 * second leaves out the URL and expects the "Resource unavailable" toast both at start and from
 * the menu. The third passes load errors to the WebViewClient and expects a toast only once no
 * network is active.
 */
package com.solderex.cryptocurrency.screen.web_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.solderex.cryptocurrency.pro.R;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    private static final String URL = "https://news.example/btc-hashrate";

    /**
     * setup() takes the activity through create, start, resume and visible, so by the time this
     * returns the web view has already been given the extra's URL.
     */
    private static WebBrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageWithItsProgressAndOpensItOutside() {
        WebBrowserActivity activity = open(new Intent()
                .putExtra("EXTRA_SITE_NAME", "minerdaily")
                .putExtra("EXTRA_URL", URL));
        // The shadow records the last loaded URL and the clients set on the view, so the test
        // calls those clients itself, as the WebView would.
        ShadowWebView web = shadowOf(activity.mWebView);

        assertEquals("minerdaily", activity.getSupportActionBar().getTitle());
        assertEquals(URL, web.getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());

        // At 40 the bar shows with that value; at 100 it is set to GONE, not INVISIBLE.
        web.getWebChromeClient().onProgressChanged(activity.mWebView, 40);
        assertEquals(View.VISIBLE, activity.mProgressBar.getVisibility());
        assertEquals(40, activity.mProgressBar.getProgress());
        web.getWebChromeClient().onProgressChanged(activity.mWebView, 100);
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());

        // A followed link stays in this browser.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, URL + "/more"));
        assertEquals(URL + "/more", web.getLastLoadedUrl());

        // The outside browser gets URL, not the /more page that was loaded last.
        shadowOf(activity).clickMenuItem(R.id.action_outer_browser);
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(URL, outside.getDataString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingUrlTellsTheResourceIsUnavailable() {
        WebBrowserActivity activity = open(new Intent().putExtra("EXTRA_SITE_NAME", "minerdaily"));
        assertEquals("Resource unavailable", ShadowToast.getTextOfLatestToast());

        // Clears the toast left from creation, so the next check proves that the menu click raised
        // a toast of its own.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.action_outer_browser);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Resource unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorHidesProgressAndTellsWhenOffline() {
        WebBrowserActivity activity = open(new Intent().putExtra("EXTRA_URL", URL));
        WebView webView = activity.mWebView;
        // Progress 10 makes the bar visible first, so GONE afterwards shows that the error hid it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", URL);
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // With no active network the same error now gives a toast; before this, with Robolectric's
        // default network, it gave none.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", URL);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
