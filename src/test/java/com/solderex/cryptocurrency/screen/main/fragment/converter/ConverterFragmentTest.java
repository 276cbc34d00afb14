package com.solderex.cryptocurrency.screen.main.fragment.converter;

import static com.solderex.cryptocurrency.TestSupport.BTC_LINE;
import static com.solderex.cryptocurrency.TestSupport.idle;
import static com.solderex.cryptocurrency.TestSupport.restartWith;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.event.SearchCurrencyEvent;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.MainScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The converter tab as MainActivity's bottom navigation opens it (behind the package check), with
 * its rates from the server of stubs/server (BTC at 64000 USD, EUR at 1.08 USD in its data file).
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterFragmentTest {

    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private MarketDataServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        // Icons live on outside hosts: Glide reads only its cache, so no request leaves the machine.
        Glide.init(RuntimeEnvironment.getApplication(),
                new GlideBuilder().setDefaultRequestOptions(new RequestOptions().onlyRetrieveFromCache(true)));
    }

    @After
    public void tearDown() {
        // Pausing unsubscribes each presenter from the bus and the API.
        for (ActivityController<MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void convertsTypedAmountsBothWaysAndRefreshRepricesThem() throws Exception {
        open();
        assertEquals("BTC", text(R.id.from_symbol_text_view));
        assertEquals("USD", text(R.id.to_symbol_text_view));
        assertEquals("1 BTC = $64,000.00", text(R.id.from_symbol_single_text_view));
        assertEquals("64000.00", text(R.id.to_symbol_edit_text));

        type(R.id.from_symbol_edit_text, "2");
        assertEquals("128000.00", text(R.id.to_symbol_edit_text));

        type(R.id.to_symbol_edit_text, "100");
        assertEquals("0.0015625", text(R.id.from_symbol_edit_text));

        // BTC has risen since the tab opened: the toolbar's Refresh fetches the rate again and
        // converts the shown amount with it.
        server = restartWith(server, BTC_LINE, "|64000|", "|65000|");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.to_symbol_progress_bar).getVisibility());
        awaitContent();
        assertEquals("1 BTC = $65,000.00", text(R.id.from_symbol_single_text_view));
        assertEquals("101.56", text(R.id.to_symbol_edit_text));
    }

    @Test
    public void switchSwapsTheSidesAndTheChoiceIsKept() {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_switch);
        awaitContent();

        assertEquals("USD", text(R.id.from_symbol_text_view));
        assertEquals("BTC", text(R.id.to_symbol_text_view));
        type(R.id.from_symbol_edit_text, "320");
        assertEquals("0.005", text(R.id.to_symbol_edit_text));

        open();
        assertEquals("USD", text(R.id.from_symbol_text_view));
    }

    @Test
    public void pickedCurrencyReplacesItsSide() {
        open();
        activity.findViewById(R.id.to_symbol_layout).performClick();
        ConverterFragment fragment = (ConverterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ConverterFragment.class.getName());
        fragment.getChildFragmentManager().executePendingTransactions();
        SearchCurrencyDialogFragment dialog = (SearchCurrencyDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("TAG_SEARCH_TO_CURRENCY");
        assertNotNull(dialog);

        // The pick as the dialog posts it, under the dialog's tag.
        EventBus.getDefault().post(new SearchCurrencyEvent(
                Preferences.getDatabase().getFiatRepository().findBySymbol("EUR"), dialog.getTag()));
        awaitContent();

        assertEquals("BTC", text(R.id.from_symbol_text_view));
        assertEquals("EUR", text(R.id.to_symbol_text_view));
        assertEquals("59259.26", text(R.id.to_symbol_edit_text));
        assertEquals("EUR", Preferences.getInstance().getConverterToSymbol());
    }

    @Test
    public void leadingInputIsNormalised() {
        open();
        type(R.id.from_symbol_edit_text, ".");
        assertEquals("0.", text(R.id.from_symbol_edit_text));
        assertEquals("0.00", text(R.id.to_symbol_edit_text));

        type(R.id.from_symbol_edit_text, "00");
        assertEquals("0.", text(R.id.from_symbol_edit_text));

        type(R.id.from_symbol_edit_text, "007");
        assertEquals("7", text(R.id.from_symbol_edit_text));
        assertEquals("448000.00", text(R.id.to_symbol_edit_text));

        type(R.id.from_symbol_edit_text, "0.5");
        assertEquals("0.5", text(R.id.from_symbol_edit_text));
    }

    @Test
    public void withoutTheServerTheFieldsShowButNothingConverts() {
        server.stop();
        open();

        type(R.id.from_symbol_edit_text, "2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.to_symbol_edit_text).getVisibility());
        assertEquals("", text(R.id.to_symbol_edit_text));
    }

    /**
     * Opens the tab and waits for its rate.
     */
    private void open() {
        controllers.add(MainScreenTest.behindCheck().start().resume().visible());
        activity = controllers.get(controllers.size() - 1).get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_converter);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("Converter", text(R.id.toolbar_title_textview));

        // The fields wait behind the progress bars until the rate is there.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.from_symbol_progress_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.from_symbol_edit_text).getVisibility());
        awaitContent();
    }

    private void awaitContent() {
        idle();
        waitFor(() -> activity.findViewById(R.id.to_symbol_progress_bar).getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.to_symbol_progress_bar).getVisibility());
    }

    private void type(int editTextId, String value) {
        EditText editText = activity.findViewById(editTextId);
        editText.requestFocus();
        // Robolectric's activity reports as focused the view it is told.
        shadowOf(activity).setCurrentFocus(editText);
        editText.setText(value);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
