/*
 * Each call goes through the one BaseActivity given at construction. open dispatches an
 * ActivityType either to openActivity, which starts an explicit intent, or to openTab, which puts
 * a new fragment in the content frame. openTab commits without addToBackStack, so switching tabs
 * adds no back-stack entry, and back() finishes the activity unless other fragment transactions
 * pushed entries. openStore and share build the store address by appending a package name to the
 * same constant prefixes.
 */
package com.solderex.cryptocurrency.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.add_alert.AddAlertActivity;
import com.solderex.cryptocurrency.screen.alerts.AlertsActivity;
import com.solderex.cryptocurrency.screen.details.DetailsActivity;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.fragment.converter.ConverterFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.OverviewFragment;
import com.solderex.cryptocurrency.screen.main.fragment.top_news.TopNewsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.watchlist.WatchlistFragment;
import com.solderex.cryptocurrency.screen.settings.SettingsActivity;
import com.solderex.cryptocurrency.screen.web_browser.WebBrowserActivity;

/**
 * Moves between screens for its activity: opens activities with extras, swaps MainActivity's tab
 * fragments in R.id.content_frame, goes back, and opens the store, another app or a share sheet.
 */
public class Navigator {

    /**
     * The package name is appended directly to either prefix, e.g. STORE_URI + "com.example.app".
     */
    private static final String STORE_URI = "market://details?id=";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Every intent is started from this activity, and every fragment transaction runs on its
     * support fragment manager.
     */
    private final BaseActivity activity;

    public Navigator(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * With null extras, activities open with their default transition and tabs get null arguments.
     */
    public void open(ActivityType type) {
        open(type, null);
    }

    /**
     * The extras go to the opened activity; an "EXTRA_ANIM_TYPE" of AnimationType.NONE opens it
     * without a transition. A tab replaces the one shown and gets the extras as arguments.
     */
    public void open(ActivityType type, Bundle extras) {
        // Every ActivityType constant has a case. Each FRAGMENT_ case builds a new fragment
        // instance, so a tab keeps nothing from an earlier instance except what the extras carry.
        switch (type) {
            case ACTIVITY_MAIN:
                openActivity(MainActivity.class, extras);
                break;
            case ACTIVITY_ALERTS:
                openActivity(AlertsActivity.class, extras);
                break;
            case ACTIVITY_ADD_ALERT:
                openActivity(AddAlertActivity.class, extras);
                break;
            case ACTIVITY_SETTINGS:
                openActivity(SettingsActivity.class, extras);
                break;
            case FRAGMENT_WATCHLIST:
                openTab(new WatchlistFragment(), extras);
                break;
            case FRAGMENT_OVERVIEW:
                openTab(new OverviewFragment(), extras);
                break;
            case ACTIVITY_DETAILS:
                openActivity(DetailsActivity.class, extras);
                break;
            case ACTIVITY_WEB_BROWSER:
                openActivity(WebBrowserActivity.class, extras);
                break;
            case FRAGMENT_TOP_NEWS:
                openTab(new TopNewsFragment(), extras);
                break;
            case FRAGMENT_CONVERTER:
                openTab(new ConverterFragment(), extras);
                break;
        }
    }

    /**
     * Pushed fragment entries are popped one at a time before the activity itself is closed.
     */
    public void back() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * The store app's page of the package, or the store's web page when no store app is there.
     */
    public void openStore(String packageName) {
        // An ActivityNotFoundException means no installed app handles the store scheme; the web
        // address is then opened instead, which a browser can handle.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URI + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName)));
        }
    }

    /**
     * Launches the first of the packages that is installed; false when none is.
     */
    public boolean openApp(String... packageNames) {
        // Packages are tried in the order given, and an empty argument list returns false at once.
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, and the loop then moves on to the next name.
        for (String packageName : packageNames) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                activity.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * A share sheet with a line about this app and its store link.
     */
    public void share() {
        // The text is R.string.share_text formatted with the store web link for this app's own
        // package. createChooser makes the system show the app picker on every share.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                STORE_WEB_URL + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    /**
     * overridePendingTransition must come after startActivity for it to apply to this launch. For
     * example, extras holding EXTRA_ANIM_TYPE = AnimationType.NONE.ordinal() (1) select NONE, so
     * the new screen appears without animation. When the key is missing, ordinal 0 (DEFAULT) is
     * used and the normal transition plays.
     */
    private void openActivity(Class<? extends Activity> activityClass, Bundle extras) {
        Intent intent = new Intent(activity, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (extras != null && AnimationType.values()[extras.getInt("EXTRA_ANIM_TYPE",
                AnimationType.DEFAULT.ordinal())] == AnimationType.NONE) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * The fragment is tagged with its getFragmentClass() name, so the fragment manager can find
     * the current tab by that name. commit() is asynchronous, so the fragment is not attached yet
     * when this method returns.
     */
    private void openTab(BaseFragment fragment, Bundle extras) {
        fragment.setArguments(extras);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, fragment.getFragmentClass().getName())
                .commit();
    }
}
