/*
 * Lifecycle hooks plus removing an alert and switching one on or off by list position.
 */
package com.solderex.cryptocurrency.screen.alerts;

import com.solderex.cryptocurrency.model.Alert;

public interface AlertsPresenter {

    void onCreate();

    void onStart();

    void onStop();

    void removeAlert(int position, Alert alert);

    void setAlertActive(int position, boolean isActive);
}
