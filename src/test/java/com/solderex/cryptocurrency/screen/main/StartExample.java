package com.solderex.cryptocurrency.screen.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import marketdata.MarketDataServer;

/**
 * The start, as README's start command runs it (not part of the test run): starts the replacement
 * market-data server and points the app at it, launches SplashActivity,
 * follows the screen it opens, which refuses to start under this build's id, prints what is shown
 * and saves screenshots of the main screen as its classes set it up behind that check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws IOException {
        // The replacement market-data server first, on its usual port; the app is pointed at it.
        MarketDataServer server = MarketDataServer.start(MarketDataServer.DEFAULT_PORT,
                Paths.get(MarketDataServer.DEFAULT_DATA));
        try {
            Preferences.getInstance().setApiUrl(server.getUrl());
            Preferences.getDatabase().fillCoins(Preferences.getApi()).blockingAwait();
            System.out.println("Market-data server: " + server.getUrl());
            launch();
        } finally {
            server.stop();
        }
    }

    private void launch() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName()
                + (splash.isFinishing() ? " and finished" : ""));
        try {
            Robolectric.buildActivity(MainActivity.class, next).setup();
            System.out.println("MainActivity started");
        } catch (RuntimeException e) {
            System.out.println("MainActivity refused by its package check: " + e.getMessage());
        }

        MainActivity main = MainScreenTest.behindCheck().start().resume().visible().get();
        System.out.println("Behind the check, the main screen shows:");
        print("  toolbar action", main.mToolbar.getMenu(), 0);
        print("  tab", main.mBottomNavigation.getMenu(), main.mBottomNavigation.getSelectedItemId());
        print("  drawer entry", main.mNavigationView.getMenu(), 0);
        // The selected tab's first list fills from the server on the io scheduler.
        RecyclerView list = null;
        for (int i = 0; i < 500 && (list == null || list.getChildCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list = firstList(main.findViewById(R.id.content_frame));
        }
        System.out.println("  title: " + main.mToolbarTitleTextView.getText());
        for (int i = 0; list != null && i < Math.min(list.getChildCount(), 6); i++) {
            System.out.println("  row: " + String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        save(main, "target/start-main.png");
        main.mDrawer.openDrawer(GravityCompat.START, false);
        save(main, "target/start-drawer.png");
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static void print(String label, Menu menu, int selectedId) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.hasSubMenu()) {
                print(label, item.getSubMenu(), selectedId);
            } else if (item.isVisible()) {
                System.out.println(label + ": " + item.getTitle() + (item.getItemId() == selectedId ? " (selected)" : ""));
            }
        }
    }

    private static void save(MainActivity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
