package com.solderex.cryptocurrency.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of an activity's window.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
