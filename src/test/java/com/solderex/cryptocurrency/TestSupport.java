package com.solderex.cryptocurrency;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import marketdata.MarketDataServer;

/**
 * What the Robolectric tests share: running the main looper until the server's answers have
 * arrived, starting and restarting the server of stubs/server, and picking in a search dialog.
 */
public final class TestSupport {

    /**
     * Bitcoin's line in the server's data file, which the tests change to move the market.
     */
    public static final String BTC_LINE = "coin|BTC|Bitcoin|64000|2.5|30000000000|19700000|21000000|SHA-256|PoW";

    private TestSupport() {
    }

    /**
     * Runs what the main looper has due now.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: answers load on the io scheduler and arrive
     * on the main looper. Fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * The server on a free port with the data file given; the app's api_url setting points at it.
     */
    public static MarketDataServer startServer(Path data) throws IOException {
        MarketDataServer server = MarketDataServer.start(0, data);
        Preferences.getInstance().setApiUrl(server.getUrl());
        return server;
    }

    /**
     * The server started again on its port from its data file with one value of one line replaced,
     * as if the market had moved since the screen opened.
     */
    public static MarketDataServer restartWith(MarketDataServer server, String line, String oldValue,
                                               String newValue) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(MarketDataServer.DEFAULT_DATA));
        lines.set(lines.indexOf(line), line.replace(oldValue, newValue));
        Path data = Files.createTempFile("market-data", ".txt");
        Files.write(data, lines);
        int port = server.getPort();
        server.stop();
        return MarketDataServer.start(port, data);
    }

    /**
     * Types the query into the search dialog and taps the first row it leaves.
     */
    public static void pick(Fragment search, String query) {
        View root = ((DialogFragment) search).getDialog().getWindow().getDecorView();
        RecyclerView recycler = root.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        idle();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }
}
