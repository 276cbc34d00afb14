/*
 * Copies the toolbar, recycler and progress bar out of the inflated dialog layout into the
 * fragment's package-private fields when ButterKnife.bind runs in onCreateDialog. Each lookup
 * fails if its id is missing or holds a different view type. unbind does nothing, so the fields
 * stay set.
 */
package com.solderex.cryptocurrency.dialog.search_currency;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class SearchCurrencyDialogFragment_ViewBinding implements Unbinder {
    public SearchCurrencyDialogFragment_ViewBinding(SearchCurrencyDialogFragment target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
