/*
 * Shows the rate-the-app prompt. Unless forceShow is set, it returns early when prompts are
 * disabled, the install time cannot be read, the app was installed less than two days ago, the
 * prompt was shown less than two days ago, or no network is reported. The dialog's style and body
 * colour follow the dark or light theme preference. The time it was shown is saved on every
 * display.
 */
package com.solderex.cryptocurrency.dialog.rate_us;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.AppLogger;

import java.util.concurrent.TimeUnit;

public class RateUsDialog {

    public static void showIfNeeded(BaseActivity activity, boolean forceShow) {
        // Checking whether alert should be shown.
        if (!forceShow) {
            if (!Preferences.getInstance().isRateUsEnabled()) {
                return;
            }

            // Two days is 172,800,000 ms. For example, an install 30 hours ago gives 108,000,000
            // ms, which is below the limit, so the prompt is not shown.
            final long daysUntilPrompt = TimeUnit.DAYS.toMillis(2);
            final long nowInMs = System.currentTimeMillis();
            final long lastRateInMs = Preferences.getInstance().getRateUsLastShownTime();

            // Check that the app was installed at least N days ago.
            long firstInstallMs;
            try {
                PackageInfo packageInfo = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0);
                firstInstallMs = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Without an install time the prompt is skipped rather than shown.
                return;
            }

            if ((nowInMs - firstInstallMs) < daysUntilPrompt) {
                return;
            }

            // Check if it not prompted in the last N days.
            if ((nowInMs - lastRateInMs) < daysUntilPrompt) {
                return;
            }

            if (!AppLogger.getInstance().isNetworkAvailable()) {
                return;
            }
        }

        // The theme is checked twice: once for the dialog style and once for the body text colour.
        int resId = Preferences.getInstance().getTheme() == Theme.DARK ?
                R.style.DarkRateAppAlertDialog : R.style.RateAppAlertDialog;

        String summary = activity.getString(R.string.dialog_rate_us_body);
        int textColor = ContextCompat.getColor(activity,
                Preferences.getInstance().getTheme() == Theme.DARK ?
                        R.color.darkPrimaryText : R.color.primaryText);
        SpannableStringBuilder summaryText = new SpannableStringBuilder(summary);
        // The colour span covers the whole body text, so it reads in the theme's primary text
        // colour.
        summaryText.setSpan(new ForegroundColorSpan(textColor), 0, summary.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, resId);
        builder.setTitle(activity.getString(R.string.dialog_rate_us_title));
        builder.setMessage(summaryText);
        builder.setPositiveButton(R.string.dialog_rate_us_rate,
                (dialog, id) -> {
                    activity.getNavigator().openStore(activity.getPackageName());
                    // Rating or declining turns unforced prompts off for good. "Later" only
                    // dismisses, so the two-day checks can show the prompt again.
                    Preferences.getInstance().setRateUsEnabled(false);

                    dialog.dismiss();
                });
        builder.setNegativeButton(R.string.dialog_rate_us_no,
                (dialog, id) -> {
                    Preferences.getInstance().setRateUsEnabled(false);

                    dialog.dismiss();
                });
        builder.setNeutralButton(R.string.dialog_rate_us_later,
                (dialog, id) -> dialog.dismiss());
        builder.show();

        // The time is recorded right after show, whether or not the prompt was forced, which
        // restarts the two-day wait.
        Preferences.getInstance().setRateUsLastShownTime(System.currentTimeMillis());
    }
}
