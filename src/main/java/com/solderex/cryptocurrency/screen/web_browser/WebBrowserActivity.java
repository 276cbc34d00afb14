/*
 * Shows a web page inside the app: the intent supplies a title and a URL, the toolbar shows the
 * title with an up arrow, and a WebView loads the URL with JavaScript and pinch zoom on. Two inner
 * clients drive the progress bar and keep link navigation inside the same WebView, and a network
 * error with no connection shows a toast. A menu item hands the URL to an external browser. The
 * WebView is paused, resumed and cache-cleared with the activity's lifecycle.
 */
package com.solderex.cryptocurrency.screen.web_browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.util.AppLogger;

public class WebBrowserActivity extends BaseActivity {

    /**
     * These three fields are package-private so WebBrowserActivity_ViewBinding can assign them
     * when ButterKnife.bind runs in onCreate; they are null before that.
     */
    Toolbar mToolbar;
    WebView mWebView;
    ProgressBar mProgressBar;

    private String siteName;
    private String url;

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return WebBrowserActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);

        // Both extras may be null; the toolbar then shows no title and the empty-URL toast below
        // fires.
        siteName = getIntent().getStringExtra("EXTRA_SITE_NAME");
        url = getIntent().getStringExtra("EXTRA_URL");

        setupToolbar();
        setupWebView();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(siteName);
    }

    private void setupWebView() {
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new ProgressChromeClient());
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.loadUrl(url);

        // The load has already been started above, so for a null or empty URL the user sees the
        // toast over a blank page.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, getString(R.string.resource_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_web_browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow acts exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_outer_browser:
                openInExternalBrowser();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openInExternalBrowser() {
        try {
            // The URL is read from the intent again, not from the url field; any exception, such
            // as no app able to view the link, ends in the toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("EXTRA_URL")));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.resource_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it, mirroring the lifecycle
        // order.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onStop() {
        if (mWebView != null) {
            // Passing true also deletes the cache files on disk, so each stop drops everything the
            // page cached.
            mWebView.clearCache(true);
        }
        super.onStop();
    }

    /**
     * Any load error hides the progress bar; the toast appears only when AppLogger reports that no
     * network is available.
     */
    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mProgressBar.setVisibility(View.GONE);
            if (!AppLogger.getInstance().isNetworkAvailable()) {
                Toast.makeText(WebBrowserActivity.this, getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the new URL in the same view and returning true keeps link clicks inside
            // this screen.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Below 100 the bar is shown and tracks progress, e.g. 45 shows the bar at 45; at exactly 100
     * it is filled and hidden.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress < 100) {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            } else if (newProgress == 100) {
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
