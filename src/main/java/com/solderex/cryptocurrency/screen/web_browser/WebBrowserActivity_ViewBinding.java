/*
 * Fills the browser activity's toolbar, WebView and progress bar fields from the inflated layout.
 * ButterKnife.bind in the activity reaches this constructor by its class name, passing the
 * activity's root view as source.
 */
package com.solderex.cryptocurrency.screen.web_browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
    public WebBrowserActivity_ViewBinding(WebBrowserActivity activity, View source) {
        // findRequiredViewAsType throws when an id is missing from the layout or holds a different
        // view type, and the quoted field name appears in that error.
        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
