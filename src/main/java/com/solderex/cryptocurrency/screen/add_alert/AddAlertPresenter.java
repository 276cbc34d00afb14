/*
 * Declares what the add-alert screen calls on its presenter: lifecycle hooks, button clicks, a
 * frequency change, reloading the pair's data, and a state snapshot to save.
 */
package com.solderex.cryptocurrency.screen.add_alert;

import com.solderex.cryptocurrency.model.Alert;

public interface AddAlertPresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onRefreshClick();

    void onRemoveClick();

    void onTestAlertClick();

    void onAcceptClick();

    void onExchangeClick();

    void onThresholdClick();

    void setFrequency(Alert.Frequency frequency);

    void reload();

    void refresh();

    AddAlertState getState();
}
