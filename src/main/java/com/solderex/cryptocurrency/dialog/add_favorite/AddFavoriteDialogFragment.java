/*
 * Dialog for choosing a coin and a currency and adding the pair to the watchlist, acting as the
 * AddFavoriteView for an AddFavoritePresenter that holds the logic. onCreateView creates the
 * presenter with the default EventBus and calls its onCreate, and onStart and onStop forward to
 * it. Tapping either side opens a SearchCurrencyDialogFragment as a child. The selection callbacks
 * fill in the matching label and icon, the positive button hands the add request to the presenter,
 * and the two message methods report the outcome as toasts.
 */
package com.solderex.cryptocurrency.dialog.add_favorite;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.solderex.cryptocurrency.base.dialog.BaseDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.SearchCurrencyType;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.pro.R;

import org.greenrobot.eventbus.EventBus;

public class AddFavoriteDialogFragment extends BaseDialogFragment implements AddFavoriteView {

    /**
     * These fields are filled in by AddFavoriteDialogFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateDialog. They are package-private so that class can assign them.
     */
    TextView mFromSymbolTextView;
    TextView mToSymbolTextView;
    ImageView mFromSymbolIcon;
    ImageView mToSymbolIcon;

    private AddFavoritePresenter presenter;

    @Override
    public Class<? extends BaseDialogFragment> getFragmentClass() {
        return AddFavoriteDialogFragment.class;
    }

    /**
     * presenter.onStart here and presenter.onStop in onStop must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showAlreadyAddedMessage() {
        Toast.makeText(getContext(), getString(R.string.pair_already_added_to_watchlist), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_add_favorite, null);
        // ButterKnife.bind looks up the four views and wires the two layout click handlers through
        // the _ViewBinding class; the returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.action_add_to_watchlist);
        // The lambda reads presenter only when the button is clicked, so presenter need not exist
        // yet while the dialog is being built here.
        builder.setPositiveButton(R.string.action_add,
                (d, w) -> presenter.onAddClick());
        builder.setNegativeButton(R.string.action_cancel,
                (d, w) -> d.dismiss());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void showCannotBeAddedMessage() {
        Toast.makeText(getContext(), getString(R.string.pair_cannot_be_added), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the view binding's click listener; the tag, together with COIN versus CURRENCY,
     * tells the two search dialogs apart.
     */
    void onClickFromCurrency(View v) {
        SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.COIN)
                .show(this, "TAG_SEARCH_FROM_CURRENCY");
    }

    void onClickToCurrency(View v) {
        SearchCurrencyDialogFragment.newInstance(SearchCurrencyType.CURRENCY)
                .show(this, "TAG_SEARCH_TO_CURRENCY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment builds the dialog before calling onCreateView, so requireDialog does not
        // throw here. The presenter is also created here, ahead of onStart.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        presenter = new AddFavoritePresenterImpl(this, EventBus.getDefault());
        presenter.onCreate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFromCurrencySelected(Currency currency) {
        bindCurrency(mFromSymbolTextView, mFromSymbolIcon, currency);
    }

    @Override
    public void onCurrenciesSelected(Currency fromCurrency, Currency toCurrency) {
        bindCurrency(mFromSymbolTextView, mFromSymbolIcon, fromCurrency);
        bindCurrency(mToSymbolTextView, mToSymbolIcon, toCurrency);
    }

    /**
     * Glide shows the placeholder while loading and cross-fades to the icon. Glide.with(this) ties
     * the request to this fragment's lifecycle.
     */
    private void bindCurrency(TextView tv, ImageView icon, Currency currency) {
        tv.setText(currency.getDisplayName());
        Glide.with(this)
                .load(currency.getIconUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_placeholder_currency))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(icon);
    }

    @Override
    public void onToCurrencySelected(Currency currency) {
        bindCurrency(mToSymbolTextView, mToSymbolIcon, currency);
    }

}
