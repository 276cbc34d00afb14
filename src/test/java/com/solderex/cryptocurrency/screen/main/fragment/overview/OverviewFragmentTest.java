/*
 * Runs the Overview tab's top coins, market caps and volumes pages inside a real MainActivity
 * under Robolectric against a local market-data server, and checks their order, figures, sorting,
 * currency picks and navigation. Each test starts from setUp, which starts the server, fills the
 * coin table from it and brings the activity up on the overview. tearDown takes the activity down
 * and then stops the server. The helpers page, list, row and text find a page among the overview's
 * child fragments, wait for its list to hold the header plus eight coins, and read one row's text
 * view. Tests therefore address rows by adapter position: 0 is the header, and coin rows start at
 * 1.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview;

import static com.solderex.cryptocurrency.TestSupport.BTC_LINE;
import static com.solderex.cryptocurrency.TestSupport.idle;
import static com.solderex.cryptocurrency.TestSupport.pick;
import static com.solderex.cryptocurrency.TestSupport.restartWith;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.details.DetailsActivity;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.MainScreenTest;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.MarketCapsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.MarketCapsPresenterImpl;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.TopCoinsFragment;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.VolumesFragment;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The Overview tab as MainActivity's navigator opens it, behind the activity's package check, with
 * the coins of the server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewFragmentTest {

    /**
     * Expected coin order on the top coins and volumes pages by default; it differs from the
     * market cap order only where LTC and ADA trade places.
     */
    private static final List<String> BY_VOLUME = Arrays.asList("BTC", "ETH", "XRP", "DOGE", "LTC", "BCH", "ADA", "XMR");
    /**
     * Default order of the market caps page; the sort test reverses it to get the ascending order.
     */
    private static final List<String> BY_MARKET_CAP = Arrays.asList("BTC", "ETH", "XRP", "DOGE", "ADA", "BCH", "LTC", "XMR");

    private MarketDataServer server;
    private ActivityController<MainActivity> controller;
    private OverviewFragment overview;

    @Before
    public void setUp() throws Exception {
        // Started before the activity, so the coin fill below and the pages' first loads have a
        // server to reach.
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        // Blocks until the coin table is filled through the API, so the pages and the searches in
        // the tests find the server's coins.
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        // The stored tab is the overview, which the main screen opens through its navigator
        controller = MainScreenTest.behindCheck().start().resume().visible();
        // Lets queued main-thread work run, so the navigator's fragment is in place before it is
        // looked up by its class-name tag.
        idle();
        overview = (OverviewFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(OverviewFragment.class.getName());
    }

    @After
    public void tearDown() {
        // Takes the activity through its teardown callbacks before the server stops; every test
        // gets a fresh server and activity from setUp.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void eachPageListsTheServersTopCoins() throws Exception {
        // Tab index 1 is the second tab, the market caps page.
        assertEquals("Market caps", overview.mTabLayout.getTabAt(1).getText().toString());

        RecyclerView top = list(TopCoinsFragment.class);
        // Row 0 is the header with the target currency and the sort label, so BTC, first in
        // BY_VOLUME, sits at row 1.
        assertEquals("USD", text(top, 0, R.id.to_symbol_text_view));
        assertEquals("Popular", text(top, 0, R.id.sort_text_view));
        assertEquals("Bitcoin (BTC)", text(top, 1, R.id.name_text_view));
        // Top coins prices use the formatter's three-argument form with false, while the market
        // cap and volume values below use the two-argument form.
        assertEquals(PriceFormatter.format(64000.0, "USD", false), text(top, 1, R.id.price_text_view));
        assertEquals(BY_VOLUME, symbols(top));

        overview.mViewPager.setCurrentItem(1);
        RecyclerView caps = list(MarketCapsFragment.class);
        assertEquals(BY_MARKET_CAP, symbols(caps));
        // Expected value is 64000.0 * 19700000 = 1,260,800,000,000 before formatting.
        assertEquals(PriceFormatter.format(64000.0 * 19700000, "USD"), text(caps, 1, R.id.valueTextView));

        overview.mViewPager.setCurrentItem(2);
        RecyclerView volumes = list(VolumesFragment.class);
        assertEquals(BY_VOLUME, symbols(volumes));
        assertEquals(PriceFormatter.format(30000000000.0, "USD"), text(volumes, 1, R.id.valueTextView));

        // A pull on the page loads the server's figures again
        server = restartWith(server, BTC_LINE, "|30000000000|", "|31000000000|");
        // Calls the page's refresh handler directly, as a pull gesture would.
        page(VolumesFragment.class).onRefresh();
        String refreshed = PriceFormatter.format(31000000000.0, "USD");
        // The wait ends only when row 1 exists and shows 31,000,000,000 formatted, so a value from
        // before the restart keeps it waiting.
        waitFor(() -> volumes.findViewHolderForAdapterPosition(1) != null
                && refreshed.equals(text(volumes, 1, R.id.valueTextView)));
    }

    @Test
    public void sortPickReordersOnlyThatPageAndStaysInItsState() {
        overview.mViewPager.setCurrentItem(1);
        MarketCapsFragment page = page(MarketCapsFragment.class);
        RecyclerView caps = list(MarketCapsFragment.class);
        // The header's sort label opens the page's sort dialog as a child of the page, which is
        // found below by its tag.
        row(caps, 0).findViewById(R.id.sort_text_view).performClick();
        idle();
        DialogFragment sort = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("DIALOG_SORT_MARKET_CAPS_TAG");
        AlertDialog dialog = (AlertDialog) sort.getDialog();
        // Position 0 is checked for the default order; clicking position 1 gives the ascending
        // order asserted below.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Acts as a tap on the second choice, with position and id both 1.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();

        // Ascending is BY_MARKET_CAP reversed: XMR, LTC, BCH, ADA, DOGE, XRP, ETH, BTC.
        List<String> ascending = new ArrayList<>(BY_MARKET_CAP);
        java.util.Collections.reverse(ascending);
        assertEquals(ascending, symbols(caps));
        assertEquals("Market cap ascending", text(caps, 0, R.id.sort_text_view));
        // The top coins page keeps its Popular label, so the pick changes only the market caps
        // page's own sort.
        RecyclerView top = page(TopCoinsFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals("Popular", text(top, 0, R.id.sort_text_view));

        // After recreation the page's presenter is built from the state it saved, through a parcel
        Bundle saved = new Bundle();
        // The saved state goes through a real Parcel, so the PresenterState has to survive being
        // written and read back, not just kept as an object in the Bundle.
        page.onSaveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, readBundle would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle unparcel the app's PresenterState class.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // The new presenter gets the restored state and the same page, and onCreateView makes it
        // draw into that page's list.
        new MarketCapsPresenterImpl(page, EventBus.getDefault(),
                restored.<PresenterState>getParcelable("EXTRA_PRESENTER_STATE")).onCreateView();
        // The wait accepts a list of one item, the header, which is enough to read the restored
        // sort label.
        waitFor(() -> caps.getAdapter().getItemCount() == 1 && caps.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Market cap ascending", text(caps, 0, R.id.sort_text_view));
    }

    @Test
    public void currencyPickRepricesThePageAndAFailedOneKeepsIt() {
        RecyclerView top = list(TopCoinsFragment.class);
        // Expected euro price is 64000 / 1.08, about 59,259.26, formatted like the other top coins
        // prices.
        String euroPrice = PriceFormatter.format(64000 / 1.08, "EUR", false);

        // The header's currency opens the overview's currency search for this page
        row(top, 0).findViewById(R.id.to_symbol_text_view).performClick();
        idle();
        // The currency search is a child of the overview, not of the page; "euro" is the query
        // passed to pick.
        pick(overview.getChildFragmentManager().findFragmentByTag("DIALOG_TO_SYMBOL_TAG"), "euro");
        // Waits on the header text because the new currency appears asynchronously.
        waitFor(() -> "EUR".equals(text(top, 0, R.id.to_symbol_text_view)));
        assertEquals(euroPrice, text(top, 1, R.id.price_text_view));

        // Without the server the next pick changes nothing, and the progress stops
        server.stop();
        row(top, 0).findViewById(R.id.to_symbol_text_view).performClick();
        idle();
        pick(overview.getChildFragmentManager().findFragmentByTag("DIALOG_TO_SYMBOL_TAG"), "pound");
        SwipeRefreshLayout refresh = page(TopCoinsFragment.class).getView().findViewById(R.id.swipe_refresh_layout);
        // When the spinner stops, the failed load has ended; after that the header and price must
        // still be the euro ones.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("EUR", text(top, 0, R.id.to_symbol_text_view));
        assertEquals(euroPrice, text(top, 1, R.id.price_text_view));
    }

    @Test
    public void coinTapsAndTheSearchActionOpenDetails() {
        // Row 1 is the first coin below the header, BTC in BY_VOLUME. Rows 2 and 3 on the other
        // pages are ETH and XRP, the second and third coins in both orders.
        row(list(TopCoinsFragment.class), 1).performClick();
        assertDetails("BTC");
        overview.mViewPager.setCurrentItem(1);
        row(list(MarketCapsFragment.class), 2).performClick();
        assertDetails("ETH");
        overview.mViewPager.setCurrentItem(2);
        row(list(VolumesFragment.class), 3).performClick();
        assertDetails("XRP");

        // The toolbar's search action opens the overview's coin search, and picking with "lite"
        // opens LTC.
        shadowOf(controller.get()).clickMenuItem(R.id.action_search);
        idle();
        pick(overview.getChildFragmentManager().findFragmentByTag("DIALOG_SEARCH_TAG"), "lite");
        assertDetails("LTC");
    }

    private void assertDetails(String fromSymbol) {
        // getNextStartedActivity removes the intent it returns, so each assertDetails call checks
        // the launch made since the previous one.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fromSymbol, intent.getStringExtra("EXTRA_FROM_SYMBOL"));
        assertEquals("USD", intent.getStringExtra("EXTRA_TO_SYMBOL"));
        // Every launch from these pages is expected with USD and the CCCAGG exchange.
        assertEquals("CCCAGG", intent.getStringExtra("EXTRA_EXCHANGE"));
    }

    /**
     * Finds a page among the overview's child fragments by type; if none matches, the test fails
     * with the type's simple name.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : overview.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The page's list once its header and the eight coins of the data file are laid out. */
    private RecyclerView list(Class<? extends Fragment> type) {
        RecyclerView list = page(type).getView().findViewById(R.id.recycler_view);
        // Nine items are the header plus eight coins; a holder at position 3 shows the rows are
        // laid out, so row() can reach rows 0 to 3.
        waitFor(() -> list.getAdapter().getItemCount() == 9 && list.findViewHolderForAdapterPosition(3) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Returns the laid-out row view; a position with no bound holder throws a
        // NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> symbols(RecyclerView list) {
        List<String> symbols = new ArrayList<>();
        // The adapter's items include the header; only CoinItem entries are kept, so the result
        // lists just coin symbols in display order.
        for (Object item : ((BaseRecyclerAdapter<?, Object>) list.getAdapter()).getItems()) {
            if (item instanceof CoinItem) {
                symbols.add(((CoinItem) item).getCoin().getSymbol());
            }
        }
        return symbols;
    }
}
