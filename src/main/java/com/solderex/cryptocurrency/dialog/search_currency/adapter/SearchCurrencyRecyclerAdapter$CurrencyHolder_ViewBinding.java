package com.solderex.cryptocurrency.dialog.search_currency.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderex.cryptocurrency.pro.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchCurrencyRecyclerAdapter$CurrencyHolder_ViewBinding implements Unbinder {

    public SearchCurrencyRecyclerAdapter$CurrencyHolder_ViewBinding(SearchCurrencyRecyclerAdapter.CurrencyHolder target, View source) {
        // Both ids are read from the app R, and both must be present in the currency row
        // layout.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, com.solderex.cryptocurrency.pro.R.id.name_text_view, "field 'mNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
