/*
 * Shows one currency pair's details: a toolbar with the pair title and coin logo, the current
 * price, the chosen exchange, tabbed pages and a banner ad. onCreate reads the symbols, exchange
 * and coin from the intent and hands them to a DetailsPresenter. The presenter calls back into the
 * view; onCoinLoaded builds most of the screen and creates the SnackbarHelper that onStart then
 * registers on the EventBus. Menu actions, the exchange row and retries are all passed to the
 * presenter. onSaveInstanceState writes the presenter's coin and exchange back into the intent, so
 * a recreated activity rebuilds from them in onCreate.
 */
package com.solderex.cryptocurrency.screen.details;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.tabs.TabLayout;
import com.solderex.cryptocurrency.ads.admob.AdMobSmartBanner;
import com.solderex.cryptocurrency.base.SnackbarHelper;
import com.solderex.cryptocurrency.base.activity.ActivityContract;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.dialog.search_exchange.SearchExchangeDialogFragment;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Pair;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.details.pager.DetailsPagerAdapter;
import com.solderex.cryptocurrency.util.ThemeUtils;
import com.solderex.cryptocurrency.util.ToolbarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DetailsActivity extends BaseActivity implements DetailsView, ActivityContract.RetryListener, SnackbarHelper.Callback {

    private DetailsPresenter presenter;
    private SnackbarHelper snackbarHelper;
    private AdMobSmartBanner adBanner;
    /**
     * Stored in onCreateOptionsMenu and used by showWatchlistState, which changes the icon of item
     * 0.
     */
    private Menu menu;

    private String fromSymbol;
    private String toSymbol;
    private String exchangeSymbol;
    private Coin coin;

    Toolbar mToolbar;
    ViewPager mViewPager;
    TabLayout mTabLayout;
    TextView mPriceTextView;
    TextView mExchangeTextView;
    ViewGroup mExchangeLayout;

    /**
     * Logo size and right margin in pixels, read from dimension resources when the views are
     * bound.
     */
    int mToolbarLogoSize;
    int mToolbarLogoMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);

        ButterKnife.bind(this);

        fromSymbol = getIntent().getStringExtra("EXTRA_FROM_SYMBOL");
        toSymbol = getIntent().getStringExtra("EXTRA_TO_SYMBOL");
        exchangeSymbol = getIntent().getStringExtra("EXTRA_EXCHANGE");
        // The coin may be missing on a first launch. onSaveInstanceState puts it back in once the
        // presenter holds one.
        coin = getIntent().getParcelableExtra("EXTRA_COIN");
        presenter = new DetailsPresenterImpl(this, EventBus.getDefault(), fromSymbol, toSymbol,
                exchangeSymbol, coin);
        presenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.activity_details, menu);
        presenter.onOptionsMenuCreated();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add_notification:
                presenter.onAddAlertClick();
                return true;
            case R.id.action_add_to_watchlist:
                presenter.onWatchlistClick();
                return true;
            case R.id.action_refresh:
                presenter.onRefreshClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The extras are written into the activity's own intent, which Android keeps across
     * recreation, so onCreate reads the updated coin and exchange. The coin is written only when
     * the presenter has one, so an earlier extra is kept otherwise.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DetailsState state = presenter.getState();
        if (state.getCoin() != null) {
            getIntent().putExtra("EXTRA_COIN", state.getCoin());
        }
        getIntent().putExtra("EXTRA_EXCHANGE", state.getExchange());
    }

    @Override
    protected void onStart() {
        // The presenter starts before this activity and snackbarHelper subscribe to the EventBus.
        // snackbarHelper is created in onCoinLoaded, so that has to have run before this point.
        super.onStart();
        presenter.onStart();
        eventBus.register(this);
        eventBus.register(snackbarHelper);
        // Refreshes the snackbar right away instead of waiting for the next event.
        snackbarHelper.update();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
        // Unregisters the same two subscribers registered in onStart, so events stop while the
        // activity is not visible.
        eventBus.unregister(this);
        eventBus.unregister(snackbarHelper);
    }

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return DetailsActivity.class;
    }

    @Override
    public void onCoinLoaded(Coin coin, String exchange) {
        snackbarHelper = new SnackbarHelper(findViewById(R.id.coordinator_layout), this);
        initToolbar(coin);
        initViewPager();
        showExchange(exchange);
        showPrice(coin);
        initAds();
    }

    @Override
    public void showLoading() {
        // The loading indicators are not handled here; the presenter handles them.
        presenter.onShowLoading();
    }

    @Override
    public void showPrice(Coin coin) {
        mPriceTextView.setText(coin.getRate().getPriceFormatted());
    }

    @Override
    public void showWatchlistState(boolean isWatched, boolean showMessage) {
        int icon = isWatched ? R.drawable.ic_star_white_24dp :
                R.drawable.ic_star_border_white_24dp;
        // Item 0 is taken as the watchlist entry of the inflated menu, so this needs
        // onCreateOptionsMenu to have run. The star is filled when the pair is watched and
        // outlined when it is not.
        MenuItem watchlistItem = menu.getItem(0);
        watchlistItem.setIcon(ContextCompat.getDrawable(this, icon));

        // The toast is shown only when showMessage is set, so the icon can be updated without a
        // message.
        if (showMessage) {
            String message = isWatched ? getString(R.string.added_to_watchlist) :
                    getString(R.string.removed_from_watchlist);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        presenter.onHideLoading();
    }

    @Override
    public void showExchanges(List<Exchange> exchanges) {
        SearchExchangeDialogFragment.newInstance(exchanges).show(this);
    }

    @Override
    public void showExchange(String exchange) {
        // The CCCAGG exchange is shown with the localized "all exchanges" string. Any other name
        // is shown as it is.
        if (exchange.equals("CCCAGG")) exchange = getString(R.string.all_exchanges);
        mExchangeTextView.setText(exchange);
    }

    @Override
    public void showExchangeDropdown(boolean clickable) {
        // 0 means no drawable, so the dropdown arrow shows only when the row is clickable. The
        // layout is made visible in both cases.
        final int iconDropDown = clickable ?
                ThemeUtils.getResourceId(this, R.attr.appIconDropDownSecondary) : 0;
        mExchangeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconDropDown, 0);
        mExchangeLayout.setClickable(clickable);
        mExchangeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddAlert(Pair pair) {
        Bundle arguments = new Bundle();
        // Passes the pair itself, unlike the alerts screen, which passes an alert id.
        arguments.putParcelable("EXTRA_PAIR", pair);
        getNavigator().open(ActivityType.ACTIVITY_ADD_ALERT, arguments);
    }

    @Override
    public void reloadPresenter() {
        presenter.onRefreshClick();
    }

    @Override
    public void onPresenterRefresh() {
        presenter.onRefreshClick();
    }

    private void initToolbar(Coin coin) {
        // For example, "BTC" and "USD" give the title "BTC/USD".
        String title = String.format("%s/%s", fromSymbol, toSymbol);
        setSupportActionBar(mToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setContentInsetStartWithNavigation(0);

        // The coin logo is loaded at the toolbar logo size into a custom target, so it can be set
        // as the action bar logo once ready instead of going into an ImageView.
        Glide.with(this)
                .load(coin.getIconUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_currency)
                        .override(mToolbarLogoSize, mToolbarLogoSize))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        getSupportActionBar().setLogo(resource);
                        // The logo view is resized and given a right margin here. Its layout
                        // params are cast to Toolbar.LayoutParams, which holds because it is a
                        // child of the toolbar.
                        ImageView logoImageView = ToolbarUtils.getLogoView(mToolbar);
                        ViewGroup.MarginLayoutParams params =
                                (Toolbar.LayoutParams) logoImageView.getLayoutParams();
                        params.width = params.height = mToolbarLogoSize;
                        params.rightMargin = mToolbarLogoMargin;
                        // requestLayout applies the new size and margin.
                        logoImageView.requestLayout();
                    }
                });
    }

    private void initViewPager() {
        // Tab titles come from this adapter through setupWithViewPager.
        DetailsPagerAdapter pagerAdapter = new DetailsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between tabs
        // doesn't recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initAds() {
        View parent = findViewById(android.R.id.content);
        // The banner is attached to the activity's content view and uses the details-screen ad
        // unit id.
        adBanner = new AdMobSmartBanner(parent, getString(R.string.ad_unit_id_banner_details));
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner fades in only after an ad has loaded.
                adBanner.fadeIn();
            }
        });
        adBanner.loadAd();
    }

    /**
     * Invoked through the exchange layout's click listener set at binding time.
     */
    void onClickExchange(View v) {
        presenter.onExchangeClick();
    }

}
