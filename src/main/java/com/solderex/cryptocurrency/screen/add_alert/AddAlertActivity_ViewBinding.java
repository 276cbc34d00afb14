/*
 * Connects AddAlertActivity to its inflated layout: the constructor finds each view by id, stores
 * it in the matching field of the activity, and attaches click listeners that call the activity's
 * onClick methods. Four of the tapped views also fill fields, while the from and to currency
 * layouts only get listeners. ButterKnife.bind in the activity's onCreate creates this class, so
 * every field is set before the presenter is built.
 */
package com.solderex.cryptocurrency.screen.add_alert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solderex.cryptocurrency.pro.R;

public class AddAlertActivity_ViewBinding implements Unbinder {

    /**
     * view is the root searched for every id; each findRequired call fails with an exception
     * naming the quoted field or method if its id is missing from the layout.
     */
    public AddAlertActivity_ViewBinding(final AddAlertActivity target, View view) {
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The view is found once and then cast, because the same instance both fills mFAB and gets
        // the accept listener.
        View view1 = Utils.findRequiredView(view, R.id.fab, "field 'mFAB' and method 'onClickAccept'");
        target.mFAB = Utils.castView(view1, R.id.fab, "field 'mFAB'", FloatingActionButton.class);
        // DebouncingOnClickListener ignores further clicks that arrive before the current click
        // has been handled, so a quick double tap calls onClickAccept only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept(p0);
            }
        });
        target.mFromCurrencySymbolTextView = Utils.findRequiredViewAsType(view, R.id.from_currency_symbol_text_view, "field 'mFromCurrencySymbolTextView'", TextView.class);
        target.mToCurrencySymbolTextView = Utils.findRequiredViewAsType(view, R.id.to_currency_symbol_text_view, "field 'mToCurrencySymbolTextView'", TextView.class);
        target.mFromCurrencyIcon = Utils.findRequiredViewAsType(view, R.id.from_currency_icon, "field 'mFromCurrencyIcon'", ImageView.class);
        target.mToCurrencyIcon = Utils.findRequiredViewAsType(view, R.id.to_currency_icon, "field 'mToCurrencyIcon'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.exchange_layout, "field 'mExchangeLayout' and method 'onClickExchange'");
        target.mExchangeLayout = Utils.castView(view2, R.id.exchange_layout, "field 'mExchangeLayout'", ViewGroup.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExchange(p0);
            }
        });
        target.mExchangeTextView = Utils.findRequiredViewAsType(view, R.id.exchange_text_view, "field 'mExchangeTextView'", TextView.class);
        target.mExchangeIcon = Utils.findRequiredViewAsType(view, R.id.exchange_icon, "field 'mExchangeIcon'", ImageView.class);
        target.mLastPriceTextView = Utils.findRequiredViewAsType(view, R.id.last_price_text_view, "field 'mLastPriceTextView'", TextView.class);
        target.mPriceEditText = Utils.findRequiredViewAsType(view, R.id.price_edit_text, "field 'mPriceEditText'", EditText.class);
        // The threshold text view is itself clickable and opens the threshold choice through
        // onClickThreshold.
        View view3 = Utils.findRequiredView(view, R.id.threshold_text_view, "field 'mThresholdTextView' and method 'onClickThreshold'");
        target.mThresholdTextView = Utils.castView(view3, R.id.threshold_text_view, "field 'mThresholdTextView'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickThreshold(p0);
            }
        });
        target.mFrequencyRadioGroup = Utils.findRequiredViewAsType(view, R.id.frequency_radio_group, "field 'mFrequencyRadioGroup'", RadioGroup.class);
        target.mLastPriceProgressBar = Utils.findRequiredViewAsType(view, R.id.last_price_progress_bar, "field 'mLastPriceProgressBar'", ProgressBar.class);
        target.mExchangeProgressBar = Utils.findRequiredViewAsType(view, R.id.exchange_progress_bar, "field 'mExchangeProgressBar'", ProgressBar.class);
        // No field exists for the from and to currency layouts; they are looked up only to attach
        // the listeners that open the currency search dialogs.
        Utils.findRequiredView(view, R.id.from_currency_layout, "method 'onClickFromCurrency'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFromCurrency(p0);
            }
        });
        Utils.findRequiredView(view, R.id.to_currency_layout, "method 'onClickToCurrency'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToCurrency(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is released on unbind.
    }
}
