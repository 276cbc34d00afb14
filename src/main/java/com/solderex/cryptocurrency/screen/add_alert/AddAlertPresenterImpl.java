/*
 * onCreate settles the alert, shows it and calls reload, which asynchronously fetches the pair's
 * exchanges and last price into the view. The alert is one shared object that every click and
 * event handler edits in place, and getState returns it for restoring. Picker events reach it only
 * between onStart and onStop, while the presenter is registered on the bus. Accept checks the
 * typed price, then inserts or updates the alert and starts NotificationHelper.
 */
package com.solderex.cryptocurrency.screen.add_alert;

import com.solderex.cryptocurrency.base.SnackbarHelper;
import com.solderex.cryptocurrency.dialog.alert_threshlod.event.ThresholdEvent;
import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.dialog.search_exchange.event.SearchExchangeEvent;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.notification.NotificationHelper;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.AlertRepository;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the alert being added or edited: the one stored under alertId, else a new one for the
 * given pair (BTC/USD when none is given) on all exchanges. The pickers' choices arrive as events
 * while the screen is started; the last price and the exchanges trading the pair come from the
 * rates repository.
 */
public class AddAlertPresenterImpl implements AddAlertPresenter {

    private static final String TAG = "AddAlertPresenterImpl";

    private final AddAlertView view;
    private final EventBus eventBus;
    /**
     * -1 means no stored alert, and onCreate then builds a new one from pair.
     */
    private final long alertId;
    /**
     * May be null; createAlert then falls back to BTC/USD.
     */
    private final Pair pair;

    /**
     * Null until onCreate unless restored from state; every click and event handler reads it
     * without a null check, so onCreate must run first.
     */
    private Alert alert;
    /**
     * Empty until loadExchanges succeeds, so an exchange dialog opened before then lists nothing.
     */
    private List<Exchange> exchanges = new ArrayList<>();
    /**
     * Collects every subscription made for rates and exchanges.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AddAlertPresenterImpl(AddAlertView view, EventBus eventBus, long alertId, Pair pair,
                                 AddAlertState state) {
        this.view = view;
        this.eventBus = eventBus;
        this.alertId = alertId;
        this.pair = pair;
        // A saved state takes priority, so a recreated screen keeps the user's unsaved edits
        // instead of loading the stored alert again.
        this.alert = state == null ? null : state.getAlert();
    }

    @Override
    public void onCreate() {
        if (alert == null) {
            // Order of choice: restored state, else a new alert when alertId is -1, else the
            // stored alert with that id.
            alert = alertId == -1L ? createAlert() : getRepository().getById(alertId);
        }
        view.showAlert(alert);
        view.showExchange(alert.getExchange());
        reload();
    }

    @Override
    public void onStart() {
        // Only events posted while registered reach the onEvent handlers below.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
    }

    @Override
    public void onRefreshClick() {
        refresh();
    }

    @Override
    public void onRemoveClick() {
        // A new alert is not stored yet, so there is nothing to delete.
        if (alert.getId() != 0) {
            getRepository().delete(alert);
        }
        view.goBack();
    }

    @Override
    public void onTestAlertClick() {
        // No observeOn here, so sendAlertNotification runs on whatever thread the repository emits
        // on; a failure is only logged.
        disposables.add(Preferences.getRatesRepository()
                .getRate(alert.getFromSymbol(), alert.getToSymbol(), alert.getExchangeId())
                .subscribe(rate -> view.sendAlertNotification(alert, rate),
                        throwable -> AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable)));
    }

    @Override
    public void onAcceptClick() {
        double price;
        try {
            // An empty or non-numeric field fails parsing and becomes 0, so it hits the same error
            // as a zero or negative price: "abc" gives 0 and the error, "12.5" is saved as 12.5.
            price = Double.parseDouble(view.getPriceText());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            view.showPriceMustBePositiveError();
            return;
        }
        alert.setValue(price);
        // Id 0 marks an alert not stored yet, so it is inserted; any other id updates the existing
        // row.
        if (alert.getId() == 0) {
            getRepository().insert(alert);
        } else {
            getRepository().update(alert);
        }
        // Runs after the write, on every accepted save, before leaving the screen.
        NotificationHelper.getInstance().start();
        view.goBack();
    }

    @Override
    public void onExchangeClick() {
        view.showExchangeSearchDialog(exchanges);
    }

    @Override
    public void onThresholdClick() {
        view.showThresholdDialog(alert.getThreshold());
    }

    @Override
    public void setFrequency(Alert.Frequency frequency) {
        alert.setFrequency(frequency);
    }

    /**
     * Loads the exchanges trading the pair and its last price again.
     */
    @Override
    public void reload() {
        loadExchanges();
        refresh();
    }

    /**
     * Loads the pair's last price on the chosen exchange again.
     */
    @Override
    public void refresh() {
        view.showLastPriceLoading();
        // observeOn moves the result to the main thread before the view is touched, and doFinally
        // hides the spinner after success or error alike.
        disposables.add(Preferences.getRatesRepository()
                .getRate(alert.getFromSymbol(), alert.getToSymbol(), alert.getExchangeId())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLastPriceLoading)
                .subscribe(view::showLastPrice, this::onError));
    }

    @Override
    public AddAlertState getState() {
        // Wraps the live alert, edits included, so the constructor can restore it.
        return new AddAlertState(alert);
    }

    /**
     * Delivered on the main thread because the handler updates the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchCurrencyEvent event) {
        Currency currency = event.getCurrency();
        // Tags other than the two currency pickers' are ignored, returning before the exchange and
        // price reset below.
        switch (event.getTag()) {
            case "TAG_SEARCH_FROM_CURRENCY":
                alert.setFromSymbol(currency.getSymbol());
                view.showFromCurrency(currency);
                break;
            case "TAG_SEARCH_TO_CURRENCY":
                alert.setToSymbol(currency.getSymbol());
                view.showToCurrency(currency);
                break;
            default:
                return;
        }
        // Another pair may not trade on the chosen exchange, and the typed price was for the old
        // pair: start again from all exchanges and the new pair's last price.
        alert.setExchangeId(Exchange.CCC_AGG);
        view.showExchange(alert.getExchange());
        view.setPriceText("");
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchExchangeEvent event) {
        // The pair is unchanged, so only the last price is fetched again, not the exchange list.
        alert.setExchange(event.getExchange());
        view.showExchange(event.getExchange());
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThresholdEvent event) {
        // Stored in the alert and shown; nothing is fetched again.
        alert.setThreshold(event.getThreshold());
        view.showThreshold(event.getThreshold());
    }

    private void loadExchanges() {
        view.showExchangeLoading();
        // The list is replaced only on success; after an error the earlier list stays for the
        // exchange dialog.
        disposables.add(Preferences.getRatesRepository()
                .getExchanges(alert.getFromSymbol(), alert.getToSymbol())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideExchangeLoading)
                .subscribe(list -> exchanges = list, this::onError));
    }

    // The screen's no-connection bar shows when the device is offline; its Retry reloads.
    private void onError(Throwable throwable) {
        AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
        // Posted on the same bus this presenter listens to, once for each failed load or refresh.
        eventBus.post(new SnackbarHelper.ConnectionEvent());
    }

    private Alert createAlert() {
        Alert alert = new Alert();
        // Apart from the pair, each new alert is a one-time, active price alert with threshold
        // OVER on Exchange.CCC_AGG.
        alert.setFromSymbol(pair == null ? "BTC" : pair.getFromSymbol());
        alert.setToSymbol(pair == null ? "USD" : pair.getToSymbol());
        alert.setExchangeId(Exchange.CCC_AGG);
        alert.setTrigger(Alert.Trigger.PRICE);
        alert.setThreshold(Alert.Threshold.OVER);
        alert.setFrequency(Alert.Frequency.ONCE);
        alert.setActive(true);
        return alert;
    }

    private AlertRepository getRepository() {
        // Looked up through Preferences on each call rather than kept in a field.
        return Preferences.getDatabase().getAlertRepository();
    }
}
