package com.solderex.cryptocurrency.base;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solderex.cryptocurrency.base.activity.ActivityContract;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a screen's no-connection bar. update() (on every start, and on each ConnectionEvent while
 * the screen is registered on the bus) shows the bar while the device is offline and hides it when
 * the connection is back, asking the screen to refresh. The bar's Retry reloads the presenter.
 */
public class SnackbarHelper {

    private final View view;
    private final Callback callback;
    private Snackbar snackbar;

    public SnackbarHelper(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void update() {
        if (AppLogger.getInstance().isNetworkAvailable()) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
                callback.onPresenterRefresh();
            }
        } else if (snackbar == null) {
            snackbar = Snackbar.make(view, R.string.snackbar_no_connection, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.action_retry, v -> {
                        snackbar = null;
                        callback.reloadPresenter();
                    });
            snackbar.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionEvent event) {
        update();
    }

    /**
     * Posted by a presenter whose request failed, or when the connection may have changed.
     */
    public static class ConnectionEvent {
    }

    public interface Callback extends ActivityContract.RetryListener {
        /**
         * The connection is back after the bar was shown; the screen loads fresh data.
         */
        void onPresenterRefresh();
    }
}
