package com.solderex.cryptocurrency.helper.store;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.pro.R;

/**
 * Suggests apps that are not installed.
 */
public class StoreHelper {

    /**
     * Asks whether to get the app; Install opens its store page, Cancel closes the dialog.
     */
    public static void suggestApp(BaseActivity activity, String packageName, String appName) {
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(activity.getString(R.string.store_suggestion, appName))
                .setPositiveButton(R.string.action_install,
                        (dialog, which) -> activity.getNavigator().openStore(packageName))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
