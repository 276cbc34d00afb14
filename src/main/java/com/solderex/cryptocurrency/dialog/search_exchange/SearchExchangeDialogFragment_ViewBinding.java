/*
 * Fills the search dialog's toolbar and recycler view fields from the inflated layout, looking up
 * each view by id and checking its type; ButterKnife.bind(this, view) in the fragment reaches this
 * constructor.
 */
package com.solderex.cryptocurrency.dialog.search_exchange;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

public class SearchExchangeDialogFragment_ViewBinding implements Unbinder {

    public SearchExchangeDialogFragment_ViewBinding(SearchExchangeDialogFragment target,
                                                    View source) {
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
