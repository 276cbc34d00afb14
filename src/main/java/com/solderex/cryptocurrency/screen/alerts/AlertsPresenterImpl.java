package com.solderex.cryptocurrency.screen.alerts;

import com.solderex.cryptocurrency.event.PriceUpdateEvent;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.AlertRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored alerts. The list is read again on every start, after a removal and whenever
 * AlertNotificationWorker has saved new flags.
 */
public class AlertsPresenterImpl implements AlertsPresenter {

    private final AlertsView view;
    private final EventBus eventBus;

    // The alerts as last shown; the view reports switch changes by their position in it.
    private List<Alert> alerts = new ArrayList<>();

    public AlertsPresenterImpl(AlertsView view, EventBus eventBus) {
        this.view = view;
        this.eventBus = eventBus;
    }

    @Override
    public void onCreate() {
        view.initViews();
    }

    @Override
    public void onStart() {
        eventBus.register(this);
        loadAlerts();
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
    }

    @Override
    public void removeAlert(int position, Alert alert) {
        getRepository().delete(alert);
        loadAlerts();
    }

    @Override
    public void setAlertActive(int position, boolean isActive) {
        Alert alert = alerts.get(position);
        alert.setActive(isActive);
        getRepository().update(alert);
    }

    // Posted from the worker's thread; the view's methods may be called from any thread.
    @Subscribe
    public void onEvent(PriceUpdateEvent event) {
        loadAlerts();
    }

    private void loadAlerts() {
        alerts = getRepository().getAll();
        view.showAlerts(alerts);
        if (alerts.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    private AlertRepository getRepository() {
        return Preferences.getDatabase().getAlertRepository();
    }
}
