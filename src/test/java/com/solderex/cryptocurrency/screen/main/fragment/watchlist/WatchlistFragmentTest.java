/*
 * Drives the Watchlist tab of a real MainActivity under Robolectric against a local market-data
 * server. It covers adding pairs through the add dialog, sorting, removing by long press,
 * refreshing prices and opening details. setUp starts the server, fills the coin table and starts
 * the activity, but the tab opens only when a test calls openTab, so tests can first store pairs
 * through the favorites repository. Rows have no header: position 0 is the first pair, and the
 * item count equals the number of pairs. Dialogs are children of the watchlist fragment and are
 * found by tag after idle lets them show.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist;

import android.content.Intent;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.screen.details.DetailsActivity;
import static com.solderex.cryptocurrency.TestSupport.idle;
import static com.solderex.cryptocurrency.TestSupport.pick;
import static com.solderex.cryptocurrency.TestSupport.restartWith;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.dialog.add_favorite.AddFavoriteDialogFragment;
import com.solderex.cryptocurrency.dialog.sort.SortDialogFragment;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.repository.FavoriteRepository;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.MainScreenTest;
import com.solderex.cryptocurrency.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The Watchlist tab as MainActivity's bottom navigation opens it (behind the package check), with
 * prices from the server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistFragmentTest {

    private MarketDataServer server;
    private ActivityController<MainActivity> controller;
    private WatchlistFragment fragment;
    /**
     * Repository of stored pairs, used to add pairs before the tab opens and to check what the
     * database holds after a change.
     */
    private final FavoriteRepository favorites = Preferences.getDatabase().getFavoriteRepository();

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        // Blocks until the coin table is filled, so the add dialog's default pair and its coin
        // searches have coins.
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        controller = MainScreenTest.behindCheck().start().resume().visible();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * rows is the number of pairs the list must show before the test goes on; 0 waits for the
     * empty view instead.
     */
    private void openTab(int rows) {
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.nav_watchlist);
        idle();
        fragment = (WatchlistFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(WatchlistFragment.class.getName());
        // An empty watchlist shows the empty view.
        waitFor(() -> rows == 0 ? fragment.mEmptyView.getVisibility() == View.VISIBLE
                : list().getAdapter().getItemCount() == rows);
    }

    @Test
    public void pairsAddedThroughTheDialogAreListedWithServerPrices() {
        openTab(0);

        // The dialog opens on BTC/USD.
        AddFavoriteDialogFragment add = openAddDialog();
        // The dialog starts on BTC against USD, so a plain Add stores BTC/USD.
        assertEquals("Bitcoin (BTC)", text(add.getDialog().findViewById(R.id.from_symbol_text_view)));
        clickAdd(add);
        waitFor(() -> list().getAdapter().getItemCount() == 1);

        // LTC picked through the coin search, against USD.
        add = openAddDialog();
        add.getDialog().findViewById(R.id.from_symbol_layout).performClick();
        idle();
        // "lite" picks Litecoin in the from-currency search, and the target stays USD.
        pick(add.getChildFragmentManager().findFragmentByTag("TAG_SEARCH_FROM_CURRENCY"), "lite");
        assertEquals("Litecoin (LTC)", text(add.getDialog().findViewById(R.id.from_symbol_text_view)));
        clickAdd(add);
        waitFor(() -> list().getAdapter().getItemCount() == 2);

        assertEquals(View.GONE, fragment.mEmptyView.getVisibility());
        // Pairs are listed in the order they were added: BTC/USD at 64000, then LTC/USD at 84.
        assertRow(0, "BTC/USD", PriceFormatter.format(64000.0, "USD", false));
        assertRow(1, "LTC/USD", PriceFormatter.format(84.0, "USD", false));

        // BTC/USD again is refused, and so is BTC against itself.
        clickAdd(openAddDialog());
        // Adding BTC/USD a second time shows the already-added toast.
        assertEquals(Preferences.getInstance().getString("pair_already_added_to_watchlist"), ShadowToast.getTextOfLatestToast());
        add = openAddDialog();
        add.getDialog().findViewById(R.id.to_symbol_layout).performClick();
        idle();
        // The query "bitcoin (" picks Bitcoin as the target, making BTC/BTC, which is refused with
        // a different toast.
        pick(add.getChildFragmentManager().findFragmentByTag("TAG_SEARCH_TO_CURRENCY"), "bitcoin (");
        clickAdd(add);
        assertEquals(Preferences.getInstance().getString("pair_cannot_be_added"), ShadowToast.getTextOfLatestToast());
        // Neither refused pair reached the database, which still holds two.
        assertEquals(2, favorites.getAll().size());
    }

    @Test
    public void sortDialogReordersAndTheChoiceSurvivesInTheState() {
        favorites.add("LTC", "USD");
        favorites.add("BTC", "USD");
        favorites.add("ETH", "USD");
        openTab(3);
        // Stored order, with LTC first, is the listing before any sort.
        assertEquals("LTC/USD", rowName(0));

        shadowOf(controller.get()).clickMenuItem(R.id.action_sort);
        idle();
        AlertDialog sort = sortDialog();
        // Position 0 is checked for the default order. Position 2 sorts by price descending: BTC
        // at 64000, ETH at 3200, LTC at 84.
        assertEquals(0, sort.getListView().getCheckedItemPosition());
        sort.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("BTC/USD", rowName(0));
        assertEquals("ETH/USD", rowName(1));
        assertEquals("LTC/USD", rowName(2));

        // A presenter built again from the saved state offers the sort with PRICE_DESC checked.
        Bundle saved = new Bundle();
        fragment.onSaveInstanceState(saved);
        // Read straight from the Bundle, with no parcel round trip, under the key the presenter
        // saves to.
        PresenterState state = saved.getParcelable("EXTRA_PRESENTER_STATE");
        // The new presenter shares the fragment, so its sort dialog is found under the same tag
        // and must show the saved choice.
        new WatchlistPresenterImpl(fragment, EventBus.getDefault(), state).showSortDialog();
        idle();
        assertEquals(2, sortDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void longPressRemovesThePairFromListAndDatabase() {
        favorites.add("BTC", "USD");
        favorites.add("ETH", "USD");
        openTab(2);

        // A long press opens a menu dialog whose item 0 removes the pair.
        row(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        idle();

        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("ETH/USD", rowName(0));
        // The removal also reaches the database, leaving only ETH.
        List<Favorite> left = favorites.getAll();
        assertEquals(1, left.size());
        assertEquals("ETH", left.get(0).getFromSymbol());
    }

    @Test
    public void refreshRepricesThePairAndATapOpensItsDetailsOnAllExchanges() throws Exception {
        favorites.add("ETH", "EUR");
        openTab(1);
        // 3200 / 1.08 is about 2,962.96, the EUR price expected before the refresh.
        assertRow(0, "ETH/EUR", PriceFormatter.format(3200 / 1.08, "EUR", false));

        // The market has moved since the tab opened: the toolbar's Refresh fetches it again.
        String eth = "coin|ETH|Ethereum|3200|-1.2|15000000000|120000000|N/A|Ethash|PoS";
        // The returned server replaces the field so tearDown stops the running one; in the ETH
        // line, 3200 becomes 3300.
        server = restartWith(server, eth, "|3200|", "|3300|");
        shadowOf(controller.get()).clickMenuItem(R.id.action_refresh);
        // The Refresh action starts the spinner at once, before the new price arrives.
        assertTrue(fragment.mSwipeRefreshLayout.isRefreshing());
        String repriced = PriceFormatter.format(3300 / 1.08, "EUR", false);
        // 3300 / 1.08 is about 3,055.56; the wait ends when row 0 shows it, and by then the
        // spinner must be off.
        waitFor(() -> repriced.equals(text(row(0).findViewById(R.id.price_text_view))));
        assertFalse(fragment.mSwipeRefreshLayout.isRefreshing());

        row(0).performClick();
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ETH", details.getStringExtra("EXTRA_FROM_SYMBOL"));
        assertEquals("EUR", details.getStringExtra("EXTRA_TO_SYMBOL"));
        assertEquals("CCCAGG", details.getStringExtra("EXTRA_EXCHANGE"));
        // Besides the pair and the exchange, the intent carries the Coin as a Parcelable.
        assertEquals("ETH", ((Coin) details.getParcelableExtra("EXTRA_COIN")).getSymbol());
    }

    private AddFavoriteDialogFragment openAddDialog() {
        shadowOf(controller.get()).clickMenuItem(R.id.action_add_to_watchlist);
        idle();
        // The dialog's tag is its class name, and it is a child of the watchlist fragment, not of
        // the activity.
        return (AddFavoriteDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(AddFavoriteDialogFragment.class.getName());
    }

    private void clickAdd(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private AlertDialog sortDialog() {
        Fragment sort = fragment.getChildFragmentManager().findFragmentByTag(SortDialogFragment.class.getName());
        // Returns the dialog of the sort fragment found under its class-name tag among the
        // watchlist fragment's children.
        return (AlertDialog) ((DialogFragment) sort).getDialog();
    }

    private RecyclerView list() {
        return fragment.mRecyclerView;
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        // Fails with an assertion rather than a NullPointerException when the row is not laid out.
        assertNotNull(holder);
        return holder.itemView;
    }

    private String rowName(int position) {
        return text(row(position).findViewById(R.id.name_text_view));
    }

    private void assertRow(int position, String name, String price) {
        assertEquals(name, rowName(position));
        assertEquals(price, text(row(position).findViewById(R.id.price_text_view)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
