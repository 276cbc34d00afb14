/*
 * Setup, the alert list, and an empty placeholder the presenter shows or hides.
 */
package com.solderex.cryptocurrency.screen.alerts;

import com.solderex.cryptocurrency.model.Alert;

import java.util.List;

public interface AlertsView {

    void initViews();

    void showAlerts(List<Alert> alerts);

    void showEmptyView();

    void hideEmptyView();
}
