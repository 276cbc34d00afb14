/*
 * Puts the header row's title text view into HeaderHolder's field when its constructor calls
 * ButterKnife.bind; the lookup fails if the header layout has no view with that id, and unbind
 * leaves the field set.
 */
package com.solderex.cryptocurrency.dialog.search_currency.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class SearchCurrencyRecyclerAdapter$HeaderHolder_ViewBinding implements Unbinder {

    public SearchCurrencyRecyclerAdapter$HeaderHolder_ViewBinding(SearchCurrencyRecyclerAdapter.HeaderHolder target, View source) {
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
