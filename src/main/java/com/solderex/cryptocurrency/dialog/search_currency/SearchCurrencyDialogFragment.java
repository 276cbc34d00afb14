/*
 * Full-screen dialog for picking a coin or a currency, driven by a presenter through the
 * SearchCurrencyView callbacks. Android calls onCreateDialog before onCreateView, so the toolbar
 * and recycler are bound before the presenter is built and started in onCreateView. initSearch,
 * which the view interface exposes, uses those bound views. Loading and result callbacks post to
 * the UI thread, and results replace the adapter's list. Text typed into the toolbar's SearchView
 * filters the adapter as it changes, and a tapped row dismisses the dialog before the item goes to
 * the presenter.
 */
package com.solderex.cryptocurrency.dialog.search_currency;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.dialog.BaseDialogFragment;
import com.solderex.cryptocurrency.dialog.search_currency.adapter.SearchCurrencyRecyclerAdapter;
import com.solderex.cryptocurrency.dialog.search_currency.item.SearchCurrencyItem;
import com.solderex.cryptocurrency.dialog.search_currency.item.SearchHeaderItem;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.model.currency.Fiat;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchCurrencyDialogFragment extends BaseDialogFragment implements SearchCurrencyView, SearchView.OnQueryTextListener {

    // Bound by SearchCurrencyDialogFragment_ViewBinding
    Toolbar mToolbar;
    EmptyRecyclerView mRecyclerView;
    ProgressBar mProgressBar;

    private SearchView searchView;
    private SearchCurrencyPresenter presenter;
    private SearchCurrencyRecyclerAdapter adapter;

    /**
     * The type is stored as its enum ordinal and read back with values()[ordinal] in onCreateView,
     * so the order of the SearchCurrencyType constants decides which type a saved argument maps
     * to.
     */
    public static SearchCurrencyDialogFragment newInstance(SearchCurrencyType type) {
        SearchCurrencyDialogFragment fragment = new SearchCurrencyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_TYPE", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<? extends BaseDialogFragment> getFragmentClass() {
        return SearchCurrencyDialogFragment.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because the AlertDialog supplies the parent when setView is
        // applied; binding here fills the fields before any presenter callback can touch them.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_search, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setNegativeButton(R.string.action_cancel, (dialog, id) -> dialog.dismiss());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is shown, which is why
        // this runs at the start of view creation.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The fragment tag is passed along with the type, so the presenter can tell which caller
        // opened this dialog.
        presenter = new SearchCurrencyPresenterImpl(this,
                EventBus.getDefault(),
                SearchCurrencyType.values()[getArguments().getInt("ARG_TYPE")],
                getTag());
        presenter.onCreate();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Any type other than COIN, CURRENCY included, gets the combined coin-or-currency title.
     */
    private String getTitle(SearchCurrencyType type) {
        switch (type) {
            case COIN:
                return getString(R.string.dialog_title_search_coin);
            default:
                return getString(R.string.dialog_title_search_coin_or_currency);
        }
    }

    @Override
    public void showLoading() {
        getActivity().runOnUiThread(() -> mProgressBar.setVisibility(View.VISIBLE));
    }

    private void setupToolbar(SearchCurrencyType type) {
        mToolbar.inflateMenu(R.menu.dialog_fragment_search);
        mToolbar.setTitle(getTitle(type));
        mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(),
                Preferences.getInstance().getTheme() == Theme.DARK
                        ? android.R.color.white
                        : R.color.colorPrimary));

        // The SearchView is the action view of a menu item, so inflateMenu above must run before
        // this lookup or findItem finds nothing.
        searchView = (SearchView) mToolbar.getMenu().findItem(R.id.action_search)
                .getActionView();
        searchView.setOnQueryTextListener(this);
    }

    private void setupRecycler(List<ListItem> items) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchCurrencyRecyclerAdapter(items);
        adapter.attachTo(mRecyclerView);
        // The dialog is dismissed first and the chosen item is handed to the presenter afterwards.
        adapter.setOnItemClickListener((position, item) -> {
            dismiss();
            presenter.onItemClick(item);
        });
    }

    @Override
    public void initSearch(SearchCurrencyType type) {
        setupToolbar(type);
        // The adapter starts with an empty list and is filled later by showSearchResults.
        setupRecycler(new ArrayList<>());
    }

    /**
     * Interleaves section headers with currency rows. For COIN with 3 popular coins and 100
     * entries in allData, the result has 105 items: header, 3 coins, header, 100 entries. CURRENCY
     * adds a third section for popular fiats. Any other type yields an empty list.
     */
    private List<ListItem> buildItems(SearchCurrencyType type, List<Currency> allData, List<Coin> popularCoins, List<Fiat> popularCurrencies) {
        List<ListItem> result = new ArrayList<>();

        if (type == SearchCurrencyType.COIN) {
            result.add(new SearchHeaderItem(getString(R.string.top_coins)));
            for (Coin coin : popularCoins) {
                result.add(new SearchCurrencyItem(coin));
            }
            result.add(new SearchHeaderItem(getString(R.string.all_coins)));
            for (Currency currency : allData) {
                result.add(new SearchCurrencyItem(currency));
            }
        } else if (type == SearchCurrencyType.CURRENCY) {
            result.add(new SearchHeaderItem(getString(R.string.top_coins)));
            for (Coin coin : popularCoins) {
                result.add(new SearchCurrencyItem(coin));
            }
            result.add(new SearchHeaderItem(getString(R.string.top_currencies)));
            for (Fiat fiat : popularCurrencies) {
                result.add(new SearchCurrencyItem(fiat));
            }
            result.add(new SearchHeaderItem(getString(R.string.all_coins_and_currencies)));
            for (Currency currency : allData) {
                result.add(new SearchCurrencyItem(currency));
            }
        }

        return result;
    }

    @Override
    public void showSearchResults(SearchCurrencyType type, final List<Currency> allData, final List<Coin> popularCoins, final List<Fiat> popularCurrencies) {
        getActivity().runOnUiThread(() -> {
            adapter.setItems(buildItems(type, allData, popularCoins, popularCurrencies));

            // Results that arrive after the user has already typed are filtered right away. If
            // "bit" was entered while loading, only rows whose names contain "bit" are shown.
            if (searchView.getQuery().length() > 0) {
                adapter.filter(searchView.getQuery().toString());
            }
        });
    }

    @Override
    public void hideLoading() {
        getActivity().runOnUiThread(() -> mProgressBar.setVisibility(View.GONE));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled; filtering has already happened on each text
        // change.
        return true;
    }

    // Filters the list by the entered text, or shows all items when it is empty
    @Override
    public boolean onQueryTextChange(String text) {
        // A null text returns false, so the SearchView treats the change as not handled and the
        // list is left as it is.
        if (text == null) {
            return false;
        } else {
            if (text.length() == 0) {
                adapter.resetFilter();
            } else {
                adapter.filter(text);
            }
            return true;
        }
    }
}
