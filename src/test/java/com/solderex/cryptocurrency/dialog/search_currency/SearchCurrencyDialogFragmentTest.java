/*
 * Checks the currency search dialog's list: its section headers, which currencies fill each
 * section, and how a typed query filters the rows and bolds the matched text. Coins are loaded
 * once from the market-data server into the local database and the server is then stopped, so the
 * dialog builds its list from stored coins and the bundled fiat file. The dialog is shown in a
 * plain AppCompatActivity, and the test runs the main looper until the adapter has rows before
 * reading them.
 */
package com.solderex.cryptocurrency.dialog.search_currency;

import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solderex.cryptocurrency.dialog.search_currency.item.SearchCurrencyItem;
import com.solderex.cryptocurrency.dialog.search_currency.item.SearchHeaderItem;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import marketdata.MarketDataServer;

@RunWith(RobolectricTestRunner.class)
public class SearchCurrencyDialogFragmentTest {

    @Test
    public void currencySearchListsSectionsAndHighlightsTheMatch() throws Exception {
        // The server is needed only to fill the coin table and is stopped as soon as the fill
        // completes.
        MarketDataServer server = startServer(Paths.get(MarketDataServer.DEFAULT_DATA));
        Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
        server.stop();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchCurrencyDialogFragment dialog = SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.CURRENCY);
        dialog.show(activity, "TAG_SEARCH_TO_CURRENCY");
        // Idling the main looper lets the fragment transaction run, so the dialog and its views
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView recycler = root.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseRecyclerAdapter<?, ListItem> adapter = (BaseRecyclerAdapter<?, ListItem>) recycler.getAdapter();
        // The rows arrive asynchronously, so the looper is run until the adapter holds at least
        // one.
        waitFor(() -> adapter.getItemCount() > 0);

        // Top coins, top currencies (fiats from the bundled file), then everything.
        List<String> headers = new ArrayList<>();
        // Fiat rows are counted across all sections, so a fiat that appears in both the top
        // section and the full list is counted twice.
        int fiats = 0;
        for (ListItem item : adapter.getItems()) {
            if (item instanceof SearchHeaderItem) {
                headers.add(((SearchHeaderItem) item).getTitle());
            } else if (((SearchCurrencyItem) item).getCurrency().getType() == Currency.Type.FIAT) {
                fiats++;
            }
        }
        assertEquals("[Top coins, Top currencies, All coins and currencies]", headers.toString());
        // Five fiats fill the top-currencies section and every stored fiat appears once more in
        // the full list, which gives 5 plus the size of the fiat table.
        assertEquals(5 + Preferences.getDatabase().getFiatRepository().getAll().size(), fiats);
        // Three headers, the server's eight coins twice and the fiats.
        assertEquals(3 + 8 + 8 + fiats, adapter.getItemCount());

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("bit", false);
        shadowOf(Looper.getMainLooper()).idle();

        // Headers drop out; Bitcoin and Bitcoin Cash stay, once as top coins and once in the list.
        assertEquals(4, adapter.getItemCount());
        TextView name = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_text_view);
        assertEquals("Bitcoin (BTC)", name.getText().toString());
        Spanned text = (Spanned) name.getText();
        // Exactly one bold span is expected, covering characters 0 to 3, the letters "Bit" that
        // matched the query.
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
    }
}
