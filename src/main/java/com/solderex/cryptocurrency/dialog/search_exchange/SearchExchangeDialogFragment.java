/*
 * Shows a full-screen dialog that lists exchanges and narrows the list as the user types.
 * newInstance packs the exchanges into the arguments. onCreateDialog inflates the layout and binds
 * mToolbar and mRecyclerView. onCreateView unpacks the list, builds the presenter with this
 * fragment as its view, and starts it. showExchanges then wires the toolbar search box and the
 * adapter, so it has to run after onCreateDialog has bound the fields. Text changes go to the
 * adapter's filter, and tapping a row closes the dialog and passes that exchange to the
 * presenter's onExchangeSelected.
 */
package com.solderex.cryptocurrency.dialog.search_exchange;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.dialog.search_exchange.adapter.SearchExchangeRecyclerAdapter;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.base.dialog.BaseDialogFragment;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchExchangeDialogFragment extends BaseDialogFragment implements SearchExchangeView,
        SearchView.OnQueryTextListener {

    /**
     * Argument key under which newInstance stores the exchange list and onCreateView reads it
     * back.
     */
    private static final String ARG_EXCHANGES = "ARG_EXCHANGES";

    /**
     * Both views are null until ButterKnife.bind in onCreateDialog fills them from the inflated
     * layout.
     */
    Toolbar mToolbar;
    EmptyRecyclerView mRecyclerView;

    private SearchExchangePresenter presenter;
    private SearchExchangeRecyclerAdapter adapter;

    public static SearchExchangeDialogFragment newInstance(List<Exchange> exchanges) {
        SearchExchangeDialogFragment fragment = new SearchExchangeDialogFragment();

        Bundle args = new Bundle();
        // putParcelableArrayList accepts only an ArrayList, so the incoming List is copied into
        // one; each Exchange travels as a Parcelable.
        args.putParcelableArrayList(ARG_EXCHANGES, new ArrayList<>(exchanges));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Class<? extends BaseDialogFragment> getFragmentClass() {
        return SearchExchangeDialogFragment.class;
    }

    @Override
    public void showExchanges(List<Exchange> exchanges) {
        // The toolbar is set up before the list, and both need the views bound in onCreateDialog.
        setupToolbar();
        setupRecyclerView(exchanges);
    }

    private void setupToolbar() {
        mToolbar.inflateMenu(R.menu.dialog_fragment_search);
        mToolbar.setTitle(R.string.dialog_title_search_exchange);
        // The title colour follows the theme: white when the theme is DARK, the primary colour
        // otherwise.
        mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(),
                Preferences.getInstance().getTheme() == Theme.DARK ? android.R.color.white :
                        R.color.colorPrimary));

        SearchView searchView =
                (SearchView) mToolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Every keystroke in the search box reaches onQueryTextChange below.
        searchView.setOnQueryTextListener(this);
    }

    private void setupRecyclerView(List<Exchange> exchanges) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter keeps its own copy of the full list, which it filters against.
        adapter = new SearchExchangeRecyclerAdapter(getContext(), exchanges);
        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener((position, item) -> {
            // The dialog closes first, and then the chosen exchange goes to the presenter.
            dismiss();
            presenter.onExchangeSelected(item);
        });
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because the AlertDialog hosts it; binding here
        // fills the fields before onCreateView starts the presenter.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_search, null);
        ButterKnife.bind(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.dismiss());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is usable here because onCreateDialog has already run; the toolbar shows the
        // title, so the window title bar is dropped.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The presenter gets this view, the default EventBus and the exchange list read from the
        // arguments.
        presenter =
                new SearchExchangePresenterImpl(this, EventBus.getDefault(),
                        getArguments().getParcelableArrayList(ARG_EXCHANGES));
        presenter.start();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Submitting does nothing extra, because the list already follows each text change in
     * onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null text is not handled and returns false. Empty text restores the full list. Any other
        // text filters the rows, e.g. "bit" keeps every name that contains "bit" in any case.
        if (newText != null) {
            if (newText.length() == 0) {
                adapter.resetFilter();
            } else {
                adapter.filter(newText);
            }
            return true;
        }
        return false;
    }
}
