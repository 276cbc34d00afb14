/*
 * Opens the News tab of a real MainActivity under Robolectric against a local market-data server
 * and checks listing, opening an article, refresh, a failed load and the empty case. Each test
 * calls openTab with its own data file. openTab starts the server, selects the tab through the
 * bottom navigation and waits until the first load's spinner stops. tearDown then destroys the
 * activity and stops the server, so every test must call openTab first.
 */
package com.solderex.cryptocurrency.screen.main.fragment.top_news;

import static com.solderex.cryptocurrency.TestSupport.idle;
import static com.solderex.cryptocurrency.TestSupport.startServer;
import static com.solderex.cryptocurrency.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.MainActivity;
import com.solderex.cryptocurrency.screen.main.MainScreenTest;
import com.solderex.cryptocurrency.screen.web_browser.WebBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import marketdata.MarketDataServer;

/**
 * The News tab as MainActivity's bottom navigation opens it (behind the package check), with the
 * news computed by the server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class TopNewsFragmentTest {

    private MarketDataServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TopNewsFragment fragment;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private void openTab(Path data) throws Exception {
        // The server is started only here, so each test can serve a different data file.
        server = startServer(data);
        controller = MainScreenTest.behindCheck().start().resume().visible();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_news);
        idle();
        fragment = (TopNewsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TopNewsFragment.class.getName());
        // The first load is over once the spinner stops, so tests can read the list without
        // waiting again.
        waitFor(() -> !fragment.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void listsTheServersNewsNewestFirstAndOpensAnArticle() throws Exception {
        openTab(Paths.get(MarketDataServer.DEFAULT_DATA));
        // The repository's list supplies the expected count and the extras for row 1.
        List<News> news = Preferences.getNewsRepository().getNews().blockingGet();

        assertEquals("News", ((TextView) activity.findViewById(R.id.toolbar_title_textview)).getText().toString());
        assertEquals(6, news.size());
        assertEquals(news.size(), fragment.mRecyclerView.getAdapter().getItemCount());
        // Rows 0 and 5 are the first and last of the six items.
        assertEquals("Payment processor adds Dogecoin", text(row(0), R.id.title_text_view));
        assertEquals("Hash rate reaches a new high", text(row(5), R.id.title_text_view));
        assertEquals(View.GONE, fragment.mEmptyView.getVisibility());

        // Row 1 corresponds to news.get(1), whose source and URL must become the browser's extras.
        row(1).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(news.get(1).getSource(), article.getStringExtra("EXTRA_SITE_NAME"));
        assertEquals(news.get(1).getUrl(), article.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void swipeAndRefreshActionLoadAgainAndAFailureStopsTheSpinner() throws Exception {
        openTab(Paths.get(MarketDataServer.DEFAULT_DATA));
        SwipeRefreshLayout swipe = fragment.mSwipeRefreshLayout;

        fragment.onRefresh();
        // onRefresh shows the spinner at once, before the reload completes, so this check runs
        // before the wait.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());

        // Without the server the load fails: the spinner stops and the list stays.
        server.stop();
        // With the server stopped this load fails; the spinner still stops and the six rows stay.
        fragment.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(6, fragment.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void noNewsShowsTheEmptyView() throws Exception {
        // Copies the default data without any line starting with "news|", so the server offers no
        // news.
        Path data = Files.createTempFile("no-news", ".txt");
        Files.write(data, Files.readAllLines(Paths.get(MarketDataServer.DEFAULT_DATA)).stream()
                .filter(line -> !line.startsWith("news|")).collect(Collectors.toList()));
        openTab(data);

        assertEquals(View.VISIBLE, fragment.mEmptyView.getVisibility());
        assertFalse(fragment.mRecyclerView.isShown());
    }

    private View row(int position) {
        RecyclerView list = fragment.mRecyclerView;
        // Measuring and laying out at an exact 480 by 8000 pixels gives the list room to bind its
        // rows, so holders exist for positions 0 to 5. Without this, a row not yet laid out has no
        // holder and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
