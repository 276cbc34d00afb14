/*
 * Runs the screen for creating or editing a price alert on a currency pair, as the view half of a
 * presenter that holds the alert's state. onCreate builds the presenter from the intent's alert id
 * and pair and from any saved presenter state; the presenter then calls back into showAlert,
 * showLastPrice, showExchange and the loading methods to fill the form. Menu items, the accept
 * button, exchange and threshold taps go to the presenter, while currency taps open search dialogs
 * directly. onStart uses snackbarHelper, which is only assigned in showAlert, so the presenter
 * must have called showAlert before the first onStart.
 */
package com.solderex.cryptocurrency.screen.add_alert;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.dialog.alert_threshlod.AlertThresholdDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyType;
import com.solderex.cryptocurrency.dialog.search_exchange.SearchExchangeDialogFragment;
import com.solderex.cryptocurrency.base.SnackbarHelper;
import com.solderex.cryptocurrency.base.activity.ActivityContract;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.notification.alert.AlertNotificationWorker;
import com.solderex.cryptocurrency.pro.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AddAlertActivity extends BaseActivity implements AddAlertView, ActivityContract.RetryListener,
        SnackbarHelper.Callback {

    /**
     * Fields from here to mExchangeProgressBar are left package-visible so
     * AddAlertActivity_ViewBinding can assign them when ButterKnife.bind runs in onCreate.
     */
    Toolbar mToolbar;
    FloatingActionButton mFAB;
    TextView mFromCurrencySymbolTextView;
    TextView mToCurrencySymbolTextView;
    ImageView mFromCurrencyIcon;
    ImageView mToCurrencyIcon;
    ViewGroup mExchangeLayout;
    TextView mExchangeTextView;
    ImageView mExchangeIcon;
    TextView mLastPriceTextView;
    EditText mPriceEditText;
    TextView mThresholdTextView;
    RadioGroup mFrequencyRadioGroup;
    ProgressBar mLastPriceProgressBar;
    ProgressBar mExchangeProgressBar;

    private AddAlertPresenter presenter;
    private SnackbarHelper snackbarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alert);
        ButterKnife.bind(this);

        // An intent with no EXTRA_ALERT_ID gives the presenter -1; on a fresh start, with no saved
        // state, it gets null state.
        presenter = new AddAlertPresenterImpl(this,
                EventBus.getDefault(),
                getIntent().getLongExtra("EXTRA_ALERT_ID", -1L),
                getIntent().getParcelableExtra("EXTRA_PAIR"),
                savedInstanceState == null ? null : savedInstanceState.getParcelable("EXTRA_PRESENTER_STATE"));
        presenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_add_alert, menu);
        // The test alert item is inflated with the menu but hidden at once, so it does not show in
        // the toolbar.
        menu.findItem(R.id.action_test_alert).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_refresh:
                presenter.onRefreshClick();
                return true;
            case R.id.action_remove:
                presenter.onRemoveClick();
                return true;
            case R.id.action_test_alert:
                presenter.onTestAlertClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back, so the presenter resumes its state after
        // the activity is recreated.
        outState.putParcelable("EXTRA_PRESENTER_STATE", presenter.getState());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        // Both registrations are undone in onStop, so events reach the activity and the snackbar
        // only while it is started.
        eventBus.register(this);
        eventBus.register(snackbarHelper);
        snackbarHelper.update();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
        eventBus.unregister(this);
        eventBus.unregister(snackbarHelper);
    }

    @Override
    public void showAlert(Alert alert) {
        // A new helper is made on each showAlert call and attached to the coordinator layout, so
        // snackbars show there.
        snackbarHelper = new SnackbarHelper(findViewById(R.id.coordinator_layout), this);

        setupToolbar();
        showFromCurrency(alert.getFromCurrency());
        showToCurrency(alert.getToCurrency());
        showThreshold(alert.getThreshold());
        checkFrequency(alert.getFrequency());
        // The listener is attached only after checkFrequency, so the initial check made from the
        // alert is not sent back to the presenter as a user choice.
        setupFrequencyListener();
        // A value of 0 or less leaves the price field empty, which lets showLastPrice fill it with
        // the current price.
        if (alert.getValue() > 0.0) {
            setPriceText(String.valueOf(alert.getValue()));
        }
    }

    @Override
    public void showFromCurrency(Currency currency) {
        loadCurrency(mFromCurrencySymbolTextView, mFromCurrencyIcon, currency);
    }

    @Override
    public void showToCurrency(Currency currency) {
        loadCurrency(mToCurrencySymbolTextView, mToCurrencyIcon, currency);
    }

    @Override
    public void showThreshold(Alert.Threshold threshold) {
        // Any other threshold value leaves the text as it was.
        switch (threshold) {
            case OVER:
                mThresholdTextView.setText(R.string.moves_above);
                break;
            case UNDER:
                mThresholdTextView.setText(R.string.moves_below);
                break;
        }
    }

    @Override
    public void showLastPrice(Rate rate) {
        mLastPriceTextView.setText(rate.getPriceFormatted());
        // Prefills only an empty field, so a price the user typed or the alert already had is
        // kept; an alert with value 0 gets the latest rate here.
        if (mPriceEditText.getText().toString().isEmpty()) {
            mPriceEditText.setText(PriceFormatter.format(rate.getPrice().doubleValue(), false, false));
            // Places the cursor after the inserted price.
            mPriceEditText.setSelection(mPriceEditText.length());
        }
    }

    @Override
    public void showExchange(Exchange exchange) {
        // "CCCAGG" is the aggregate over all exchanges
        String exchangeName = exchange.getName().equals("CCCAGG") ?
                getString(R.string.all_exchanges) : exchange.getName();
        mExchangeTextView.setText(exchangeName);

        RequestBuilder<Drawable> request = Glide.with(this)
                .load(exchange.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_exchange));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(mExchangeIcon);
    }

    @Override
    public void sendAlertNotification(Alert alert, Rate rate) {
        // The notification is built on a new background thread instead of the calling thread.
        new Thread(() -> AlertNotificationWorker.showNotification(this, alert, rate)).start();
    }

    @Override
    public void showLastPriceLoading() {
        // runOnUiThread lets the presenter call these loading methods from any thread; INVISIBLE
        // keeps the hidden view's space so the layout does not jump while the spinner shows.
        runOnUiThread(() -> {
            mLastPriceProgressBar.setVisibility(View.VISIBLE);
            mLastPriceTextView.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void hideLastPriceLoading() {
        // GONE removes the spinner from layout entirely once the price is back.
        runOnUiThread(() -> {
            mLastPriceProgressBar.setVisibility(View.GONE);
            mLastPriceTextView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showExchangeLoading() {
        runOnUiThread(() -> {
            mExchangeProgressBar.setVisibility(View.VISIBLE);
            mExchangeLayout.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void hideExchangeLoading() {
        runOnUiThread(() -> {
            mExchangeProgressBar.setVisibility(View.GONE);
            mExchangeLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showPriceMustBePositiveError() {
        Toast.makeText(this, R.string.price_must_be_greater_than_0, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return AddAlertActivity.class;
    }

    @Override
    public void reloadPresenter() {
        presenter.reload();
    }

    @Override
    public void onPresenterRefresh() {
        presenter.refresh();
    }

    @Override
    public String getPriceText() {
        return mPriceEditText.getText().toString();
    }

    @Override
    public void setPriceText(String text) {
        mPriceEditText.setText(text);
    }

    @Override
    public void showExchangeSearchDialog(List<Exchange> exchangeList) {
        SearchExchangeDialogFragment
                .newInstance(exchangeList)
                .show(this);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void showThresholdDialog(Alert.Threshold threshold) {
        AlertThresholdDialogFragment
                .newInstance(threshold)
                .show(this);
    }

    public void onClickAccept(View view) {
        presenter.onAcceptClick();
    }

    /**
     * Passes COIN to the from-side search and CURRENCY to the to-side search, and each dialog gets
     * its own tag so the two instances can be told apart.
     */
    public void onClickFromCurrency(View v) {
        SearchCurrencyDialogFragment
                .newInstance(SearchCurrencyType.COIN)
                .show(this, "TAG_SEARCH_FROM_CURRENCY");
    }

    public void onClickToCurrency(View v) {
        SearchCurrencyDialogFragment
                .newInstance(SearchCurrencyType.CURRENCY)
                .show(this, "TAG_SEARCH_TO_CURRENCY");
    }

    public void onClickExchange(View v) {
        this.presenter.onExchangeClick();
    }

    public void onClickThreshold(View v) {
        presenter.onThresholdClick();
    }

    private void loadCurrency(TextView symbolTextView, ImageView iconImageView, Currency currency) {
        symbolTextView.setText(currency.getSymbol());

        RequestBuilder<Drawable> request = Glide.with(this)
                .load(currency.getIconUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_currency));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(iconImageView);
    }

    private void checkFrequency(Alert.Frequency frequency) {
        // Uses the enum ordinal as the child index, so the group must hold one RadioButton per
        // Alert.Frequency in declaration order; for example ordinal 1 checks the second child.
        RadioButton button = (RadioButton) mFrequencyRadioGroup.getChildAt(frequency.ordinal());
        button.setChecked(true);
    }

    // Radio buttons are laid out in the order of Alert.Frequency
    private void setupFrequencyListener() {
        mFrequencyRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Maps the checked button's id back to its child position, which is then used as the
            // index into Alert.Frequency.values().
            int position = radioGroup.indexOfChild(findViewById(checkedId));
            Alert.Frequency frequency = Alert.Frequency.values()[position];
            presenter.setFrequency(frequency);
        });
    }

    private void setupToolbar() {
        // Clears the title before installing the toolbar, so no title text appears next to the up
        // arrow.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
