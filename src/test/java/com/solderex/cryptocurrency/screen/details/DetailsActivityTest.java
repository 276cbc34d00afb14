/*
 * Tests the pair details screen against a local market-data server. Each test builds the screen
 * through open(), which fills the coin table and takes the coin from the top ten by market cap for
 * the target currency. Expected values are fetched from the same repositories the screen uses, so
 * assertions compare formatted strings rather than fixed numbers. The helpers page(), list(),
 * row() and text() reach a tab's fragment, its RecyclerView, a laid-out row and a TextView's
 * string, and waitFor covers work done on background threads. The last test checks the splash
 * screen that forwards its extras to the details screen.
 */
package com.solderex.cryptocurrency.screen.details;

import static com.solderex.cryptocurrency.TestSupport.idle;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.screen.add_alert.AddAlertActivity;
import com.solderex.cryptocurrency.api.cryptocompare.CryptoCompareApi;
import com.solderex.cryptocurrency.dialog.search_exchange.SearchExchangeDialogFragment;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.repository.RatesRepository;
import com.solderex.cryptocurrency.screen.details.fragment.exchanges.ExchangesFragment;
import com.solderex.cryptocurrency.screen.details.fragment.news.NewsFragment;
import com.solderex.cryptocurrency.screen.details.fragment.rates.RatesFragment;
import com.solderex.cryptocurrency.screen.splash_details.SplashDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The details screen for BTC/USD as the lists open it, priced by the server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * Compared as a class-name string, since the started intent's component is only inspected,
     * never launched.
     */
    private static final String WEB_BROWSER = "com.solderex.cryptocurrency.screen.web_browser.WebBrowserActivity";

    private MarketDataServer server;
    private RatesRepository rates;
    private ActivityController<DetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        rates = Preferences.getRatesRepository();
    }

    @After
    public void tearDown() {
        // The splash test never sets the controller, so it can be null here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void showsThePairWithItsTabs() {
        DetailsActivity activity = open();
        // The expected rate is fetched for the same pair and the aggregate exchange the screen was
        // opened with.
        Rate rate = rates.getRate("BTC", "USD", Exchange.CCC_AGG).blockingGet();

        assertEquals("BTC/USD", activity.getSupportActionBar().getTitle());
        assertEquals(rate.getPriceFormatted(), text(activity, R.id.price_text_view));
        assertEquals("All exchanges", text(activity, R.id.exchange_text_view));
        // BTC/USD is quoted on single exchanges, so the picker is enabled; the LTC/INR test covers
        // the opposite case.
        assertTrue(activity.findViewById(R.id.exchange_layout).isClickable());

        // Rates: the 24h figures of the pair, the coin's supply, algorithm and proof type.
        View ratesView = page(activity, RatesFragment.class).getView();
        // The tab loads on its own, so the test waits for the 24h high before reading the other
        // fields.
        waitFor(() -> rate.getHigh24HourFormatted().equals(text(ratesView, R.id.high_24h_text_view)));
        assertEquals(rate.getMktCapFormatted(), text(ratesView, R.id.market_cap_text_view));
        assertEquals("SHA-256", text(ratesView, R.id.algorithm_text_view));
        assertEquals("PoW", text(ratesView, R.id.proof_type_text_view));

        // Exchanges: the pair's rate on each exchange; a tap opens the exchange's site.
        RecyclerView exchangeList = list(page(activity, ExchangesFragment.class));
        List<Rate> exchangeRates = rates.getExchangeRates("BTC", "USD").blockingGet();
        // Waits until the adapter holds one row per exchange rate that the repository returns.
        waitFor(() -> exchangeList.getAdapter().getItemCount() == exchangeRates.size());
        View firstRow = row(exchangeList, 0);
        assertEquals(exchangeRates.get(0).getMarket(), text(firstRow, R.id.name_text_view));
        assertEquals(exchangeRates.get(0).getPriceFormatted(), text(firstRow, R.id.price_text_view));
        firstRow.performClick();
        // The row's market name is resolved to a stored exchange to obtain the expected site name
        // and URL.
        Exchange exchange = Preferences.getDatabase().getExchangeRepository()
                .findExchange(exchangeRates.get(0).getMarket());
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(WEB_BROWSER, site.getComponent().getClassName());
        assertEquals(exchange.getName(), site.getStringExtra("EXTRA_SITE_NAME"));
        assertEquals(exchange.getUrl(), site.getStringExtra("EXTRA_URL"));

        // News: the coin's news, newest first; a tap opens the article.
        RecyclerView newsList = list(page(activity, NewsFragment.class));
        List<News> news = Preferences.getNewsRepository().getCoinNews("BTC").blockingGet();
        waitFor(() -> newsList.getAdapter().getItemCount() == news.size());
        assertEquals(news.get(0).getTitle(), text(row(newsList, 0), R.id.title_text_view));
        // Needs at least two news items in the server data, and the first must be strictly newer
        // than the second.
        assertTrue(news.get(0).getPublishedOn() > news.get(1).getPublishedOn());
        row(newsList, 0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WEB_BROWSER, article.getComponent().getClassName());
        assertEquals(news.get(0).getUrl(), article.getStringExtra("EXTRA_URL"));

        // Add alert opens the alert screen with the pair.
        shadowOf(activity).clickMenuItem(R.id.action_add_notification);
        Intent addAlert = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAlertActivity.class.getName(), addAlert.getComponent().getClassName());
        // The pair travels as one Parcelable extra, not as two strings.
        Pair pair = addAlert.getParcelableExtra("EXTRA_PAIR");
        assertEquals("BTC/USD", pair.getFromSymbol() + "/" + pair.getToSymbol());
    }

    @Test
    public void pickingAnExchangeRepricesThePairAndSurvivesRecreation() {
        DetailsActivity activity = open();
        // Captured before picking, so the test can prove later that the price really changed.
        String aggregatePrice = text(activity, R.id.price_text_view);

        activity.findViewById(R.id.exchange_layout).performClick();
        // Lets the dialog fragment commit so it can be found by its class-name tag.
        idle();
        SearchExchangeDialogFragment dialog = (SearchExchangeDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag(SearchExchangeDialogFragment.class.getName());
        // The search view sits in the dialog's own toolbar, so views are found from the dialog's
        // root rather than the activity window.
        View dialogView = dialog.getDialog().findViewById(R.id.recycler_view).getRootView();
        RecyclerView exchangeList = dialogView.findViewById(R.id.recycler_view);
        SearchView searchView = (SearchView) ((Toolbar) dialogView.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_search).getActionView();
        // The aggregate matches by its label; a query keeps only the names that contain it.
        searchView.setQuery(" ALL", false);
        // A leading space and upper case still match the aggregate's label, and nothing else.
        assertEquals(1, exchangeList.getAdapter().getItemCount());
        assertEquals("All exchanges", text(row(exchangeList, 0), R.id.name_text_view));
        // A lower-case fragment leaves one exchange, which the tap then picks.
        searchView.setQuery("kra", false);
        assertEquals(1, exchangeList.getAdapter().getItemCount());
        row(exchangeList, 0).performClick();

        Rate kraken = rates.getRate("BTC", "USD", "Kraken").blockingGet();
        waitFor(() -> kraken.getPriceFormatted().equals(text(activity, R.id.price_text_view)));
        // Guards against a vacuous pass where the chosen exchange happens to quote the aggregate
        // price.
        assertNotEquals(aggregatePrice, kraken.getPriceFormatted());
        assertEquals("Kraken", text(activity, R.id.exchange_text_view));
        View ratesView = page(activity, RatesFragment.class).getView();
        // The rates tab also switches to the chosen exchange's 24h figures.
        waitFor(() -> kraken.getHigh24HourFormatted().equals(text(ratesView, R.id.high_24h_text_view)));

        // recreate() destroys and rebuilds the activity through the same controller; the new
        // instance must still show the picked exchange and its price.
        controller.recreate();
        DetailsActivity recreated = controller.get();
        waitFor(() -> kraken.getPriceFormatted().equals(text(recreated, R.id.price_text_view)));
        assertEquals("Kraken", text(recreated, R.id.exchange_text_view));
    }

    @Test
    public void pairTradedOnNoSingleExchangeHasNoPicker() {
        DetailsActivity activity = open("LTC", "INR");

        // A pair with no single-exchange quote disables the picker but still shows the aggregate
        // price.
        assertFalse(activity.findViewById(R.id.exchange_layout).isClickable());
        String price = rates.getRate("LTC", "INR", Exchange.CCC_AGG).blockingGet().getPriceFormatted();
        waitFor(() -> price.equals(text(activity, R.id.price_text_view)));
    }

    @Test
    public void coinWithoutNewsShowsTheEmptyView() {
        DetailsActivity activity = open("XMR", "USD");

        View newsView = page(activity, NewsFragment.class).getView();
        // XMR has no news in the server data, so the tab ends up showing its empty view and no
        // rows.
        waitFor(() -> newsView.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, list(page(activity, NewsFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void watchlistActionStoresAndRemovesThePair() {
        DetailsActivity activity = open();

        shadowOf(activity).clickMenuItem(R.id.action_add_to_watchlist);
        // The same menu item toggles: the first click stores the pair, the second removes it, and
        // each shows its own toast.
        assertNotNull(Preferences.getDatabase().getFavoriteRepository().find("BTC", "USD"));
        assertEquals("Added to the watchlist", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_add_to_watchlist);
        assertNull(Preferences.getDatabase().getFavoriteRepository().find("BTC", "USD"));
        assertEquals("Removed from the watchlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashDetailsPassesItsExtrasOn() {
        Intent intent = new Intent()
                .putExtra("EXTRA_FROM_SYMBOL", "BTC")
                .putExtra("EXTRA_TO_SYMBOL", "EUR")
                .putExtra("EXTRA_COIN", coin("BTC", "EUR"));
        SplashDetailsActivity splash = Robolectric.buildActivity(SplashDetailsActivity.class, intent)
                .setup().get();

        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("BTC", details.getStringExtra("EXTRA_FROM_SYMBOL"));
        assertEquals("EUR", details.getStringExtra("EXTRA_TO_SYMBOL"));
        // The splash adds the aggregate exchange even though its own intent carried none.
        assertEquals(Exchange.CCC_AGG, details.getStringExtra("EXTRA_EXCHANGE"));
        assertEquals("BTC", ((Coin) details.getParcelableExtra("EXTRA_COIN")).getSymbol());
        // The splash finishes once it has forwarded the extras.
        assertTrue(splash.isFinishing());
    }

    /**
     * The screen as the overview lists open it: the top coin with its rate on all exchanges.
     */
    private DetailsActivity open() {
        return open("BTC", "USD");
    }

    /**
     * Every open passes the aggregate exchange, as the overview lists do, and returns once the
     * exchange row becomes visible.
     */
    private DetailsActivity open(String fromSymbol, String toSymbol) {
        Intent intent = new Intent()
                .putExtra("EXTRA_FROM_SYMBOL", fromSymbol)
                .putExtra("EXTRA_TO_SYMBOL", toSymbol)
                .putExtra("EXTRA_EXCHANGE", Exchange.CCC_AGG)
                .putExtra("EXTRA_COIN", coin(fromSymbol, toSymbol));
        controller = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        DetailsActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.exchange_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Fills the coin table first, then takes the coin from the top ten by market cap priced in
     * toSymbol. A symbol outside that list fails the test with an AssertionError.
     */
    private Coin coin(String fromSymbol, String toSymbol) {
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        for (Coin coin : rates.getTopCoins(toSymbol, CryptoCompareApi.TOP_BY_MARKET_CAP, 10).blockingGet()) {
            if (coin.getSymbol().equals(fromSymbol)) {
                return coin;
            }
        }
        throw new AssertionError("no coin " + fromSymbol);
    }

    private static Fragment page(DetailsActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the requested type held by the activity's manager; a tab
        // not yet created fails with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Forces a 480 by 4000 pixel measure and layout so the RecyclerView binds rows. A position
        // outside the laid-out rows has no view holder, and the call then fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Returns the shown text as a String so it compares equal to the repositories' formatted
        // values.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(DetailsActivity activity, int id) {
        // Searches the whole window from the decor view, so the toolbar and every tab can be
        // reached.
        return text(activity.getWindow().getDecorView(), id);
    }
}
