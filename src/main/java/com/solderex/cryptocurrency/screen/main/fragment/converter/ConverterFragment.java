/*
 * Shows a two-sided currency converter: two editable amounts, each with symbol, icon and unit
 * label, driven by a ConverterPresenterImpl created in onCreateView. The presenter pushes
 * currencies, values and loading state through the ConverterView methods; edits flow back through
 * text watchers, but only from the field that has focus. Tapping either currency area opens a
 * search dialog told apart by its tag. Presenter subscription follows onResume and onPause.
 */
package com.solderex.cryptocurrency.screen.main.fragment.converter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyType;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class ConverterFragment extends BaseFragment implements ConverterView {

    /**
     * Assigned by ConverterFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    TextView mFromSymbolTextView;
    TextView mToSymbolTextView;
    EditText mFromSymbolEditText;
    EditText mToSymbolEditText;
    ImageView mFromSymbolIcon;
    ImageView mToSymbolIcon;
    TextView mToSymbolSingleTextView;
    TextView mFromSymbolSingleTextView;
    ProgressBar mFromSymbolProgressBar;
    ProgressBar mToSymbolProgressBar;

    private ConverterPresenter presenter;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return ConverterFragment.class;
    }

    // Public void

    @Override
    public void showFromValue(String value) {
        mFromSymbolEditText.setText(value);
    }

    @Override
    public void showFromCurrency(Currency currency) {
        bindCurrency(mFromSymbolTextView, mFromSymbolIcon, currency);
    }

    @Override
    public void showToCurrency(Currency currency) {
        bindCurrency(mToSymbolTextView, mToSymbolIcon, currency);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        // Puts the caret at the end of the from amount; the cast below requires MainActivity as
        // host and throws ClassCastException under any other activity.
        mFromSymbolEditText.setSelection(mFromSymbolEditText.length());
        ((MainActivity) getActivity()).setToolbarTitle(getTitleRes());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    // Click void

    void onClickFromCurrency(View view) {
        // Both dialogs request the CURRENCY type, so only the tag tells the from request from the
        // to request.
        SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.CURRENCY).show(this, "TAG_SEARCH_FROM_CURRENCY");
    }

    void onClickToCurrency(View view) {
        SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.CURRENCY).show(this, "TAG_SEARCH_TO_CURRENCY");
    }

    // Get void

    @Override
    public String getFromValue() {
        return mFromSymbolEditText.getText().toString();
    }

    // View void

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_converter, container, false);
        ButterKnife.bind(this, view);

        presenter = new ConverterPresenterImpl(this, EventBus.getDefault());
        presenter.start();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_switch) {
            presenter.switchCurrencies();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // ConverterView void

    @Override
    public void showContent() {
        // Posted through runOnUiThread so callers off the main thread can use it; showLoading
        // below reverses these six changes, hiding the inputs with INVISIBLE so their space stays
        // reserved.
        getActivity().runOnUiThread(() -> {
            mFromSymbolProgressBar.setVisibility(View.GONE);
            mToSymbolProgressBar.setVisibility(View.GONE);
            mFromSymbolEditText.setVisibility(View.VISIBLE);
            mToSymbolEditText.setVisibility(View.VISIBLE);
            mFromSymbolSingleTextView.setVisibility(View.VISIBLE);
            mToSymbolSingleTextView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showLoading() {
        getActivity().runOnUiThread(() -> {
            mFromSymbolProgressBar.setVisibility(View.VISIBLE);
            mToSymbolProgressBar.setVisibility(View.VISIBLE);
            mFromSymbolEditText.setVisibility(View.INVISIBLE);
            mToSymbolEditText.setVisibility(View.INVISIBLE);
            mFromSymbolSingleTextView.setVisibility(View.INVISIBLE);
            mToSymbolSingleTextView.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void showCurrencies(Currency currencyFrom, Currency currencyTo) {
        // The options menu with the switch action appears only once currencies are known.
        setHasOptionsMenu(true);
        bindCurrency(mFromSymbolTextView, mFromSymbolIcon, currencyFrom);
        bindCurrency(mToSymbolTextView, mToSymbolIcon, currencyTo);
        addTextWatcher(mFromSymbolEditText);
        addTextWatcher(mToSymbolEditText);
    }

    @Override
    public void showToValue(String value) {
        mToSymbolEditText.setText(value);
    }

    @Override
    public void showSingleSymbols(String fromSymbol, String toSymbol) {
        mFromSymbolSingleTextView.setText(fromSymbol);
        mToSymbolSingleTextView.setText(toSymbol);
    }

    // BaseFragment void

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_converter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_converter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Private void

    private void addTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises leading input: "." or "00" becomes "0.", and a leading zero not
                // followed by a point is dropped, so "05" becomes "5". setText re-enters this
                // watcher with the new text, which matches neither branch, and the caret moves
                // back to the end.
                if (s.toString().equals(".") || s.toString().equals("00")) {
                    editText.setText("0.");
                    editText.setSelection(editText.length());
                } else if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editText.setText(s.toString().substring(1));
                    editText.setSelection(editText.length());
                }

                // Only the field that has focus reports its value, so amounts the presenter writes
                // into the other field through showToValue or showFromValue do not come back as
                // edits; with no focused view nothing is reported.
                if (getActivity().getCurrentFocus() != null) {
                    final int focusedEditTextId = getActivity().getCurrentFocus().getId();
                    final String value = editText.getText().toString();

                    switch (editText.getId()) {
                        case R.id.from_symbol_edit_text:
                            if (focusedEditTextId == R.id.from_symbol_edit_text) {
                                presenter.onFromValueChanged(value);
                            }
                            break;
                        case R.id.to_symbol_edit_text:
                            if (focusedEditTextId == R.id.to_symbol_edit_text) {
                                presenter.onToValueChanged(value);
                            }
                            break;
                    }
                }
            }
        });
        // Gaining focus puts the caret at the end of the text.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) editText.setSelection(editText.length());
        });
    }

    private void bindCurrency(TextView symbolTextView, ImageView symbolIcon, Currency currency) {
        // Glide shows the placeholder until the icon URL loads, then cross-fades to it;
        // Glide.with(this) ties the request to this fragment's lifecycle.
        symbolTextView.setText(currency.getSymbol());

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder_currency);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(currency.getIconUrl())
                .apply(options);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(symbolIcon);
    }
}
