package com.solderex.cryptocurrency.screen.details;

import com.solderex.cryptocurrency.base.SnackbarHelper;
import com.solderex.cryptocurrency.dialog.search_exchange.event.SearchExchangeEvent;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.repository.FavoriteRepository;
import com.solderex.cryptocurrency.screen.details.event.CoinLoadedEvent;
import com.solderex.cryptocurrency.screen.details.event.DetailsLoadingEvent;
import com.solderex.cryptocurrency.screen.details.event.DetailsRefreshEvent;
import com.solderex.cryptocurrency.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Prices the pair on the chosen exchange whenever the screen starts, an exchange is picked or a
 * refresh is asked for, and hands the priced coin to the tabs as a sticky CoinLoadedEvent. The
 * exchanges the pair trades on feed the exchange picker.
 */
public class DetailsPresenterImpl implements DetailsPresenter {

    private static final String TAG = DetailsPresenterImpl.class.getSimpleName();

    private final DetailsView view;
    private final EventBus eventBus;
    private final String fromSymbol;
    private final String toSymbol;
    private final Coin coin;
    private String exchange;

    private List<Exchange> exchanges;
    private Disposable rateDisposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DetailsPresenterImpl(DetailsView view, EventBus eventBus, String fromSymbol,
                                String toSymbol, String exchange, Coin coin) {
        this.view = view;
        this.eventBus = eventBus;
        this.fromSymbol = fromSymbol;
        this.toSymbol = toSymbol;
        this.exchange = exchange;
        this.coin = coin;
    }

    @Override
    public void onCreate() {
        // The coin arrives with the intent, so the screen is set up at once; its price on the
        // chosen exchange follows in onStart.
        view.onCoinLoaded(coin, exchange);
    }

    @Override
    public void onStart() {
        eventBus.register(this);
        load();
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        eventBus.removeStickyEvent(CoinLoadedEvent.class);
        disposables.clear();
    }

    @Override
    public void onOptionsMenuCreated() {
        view.showWatchlistState(getFavoriteRepository().find(fromSymbol, toSymbol) != null, false);
    }

    @Override
    public void onWatchlistClick() {
        FavoriteRepository favoriteRepository = getFavoriteRepository();
        Favorite favorite = favoriteRepository.find(fromSymbol, toSymbol);
        if (favorite != null) {
            favoriteRepository.remove(favorite);
        } else {
            favoriteRepository.add(fromSymbol, toSymbol);
        }
        view.showWatchlistState(favorite == null, true);
    }

    @Override
    public void onAddAlertClick() {
        view.showAddAlert(new Pair(fromSymbol, toSymbol));
    }

    @Override
    public void onRefreshClick() {
        // The tabs reload on the same event, and so does this presenter.
        eventBus.post(new DetailsRefreshEvent());
    }

    @Override
    public void onExchangeClick() {
        view.showExchanges(exchanges);
    }

    @Override
    public void onShowLoading() {
        eventBus.post(new DetailsLoadingEvent(true));
    }

    @Override
    public void onHideLoading() {
        eventBus.post(new DetailsLoadingEvent(false));
    }

    @Override
    public DetailsState getState() {
        return new DetailsState(coin, exchange);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsRefreshEvent event) {
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchExchangeEvent event) {
        exchange = event.getExchange().getName();
        view.showExchange(exchange);
        loadRate();
    }

    private void load() {
        loadRate();
        // The list is kept once loaded; after a failure the next start or refresh tries again.
        if (exchanges == null) {
            loadExchanges();
        }
    }

    private void loadRate() {
        // Only the newest request may answer: an older one could carry another exchange's price.
        if (rateDisposable != null) {
            rateDisposable.dispose();
        }
        view.showLoading();
        rateDisposable = Preferences.getRatesRepository().getRate(fromSymbol, toSymbol, exchange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rate -> {
                    view.hideLoading();
                    coin.setRate(rate);
                    view.showPrice(coin);
                    eventBus.postSticky(new CoinLoadedEvent(coin, exchange));
                }, throwable -> {
                    view.hideLoading();
                    // The screen's snackbar tells whether the connection is down and offers a retry.
                    eventBus.post(new SnackbarHelper.ConnectionEvent());
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                });
        disposables.add(rateDisposable);
    }

    private void loadExchanges() {
        disposables.add(Preferences.getRatesRepository().getExchanges(fromSymbol, toSymbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeList -> {
                    exchanges = exchangeList;
                    // The picker opens only when the pair trades on more than the aggregate.
                    view.showExchangeDropdown(exchangeList.size() > 1);
                }, throwable -> {
                    view.showExchangeDropdown(false);
                    AppLogger.getInstance().log(TAG, throwable.getMessage(), throwable);
                }));
    }

    private FavoriteRepository getFavoriteRepository() {
        return Preferences.getDatabase().getFavoriteRepository();
    }
}
