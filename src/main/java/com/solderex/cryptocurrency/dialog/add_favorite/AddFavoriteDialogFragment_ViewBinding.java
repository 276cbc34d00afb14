/*
 * Binds AddFavoriteDialogFragment's views: the constructor looks up the two symbol labels and the
 * two icons into the fragment's fields. It then attaches click listeners that forward taps on the
 * from and to layouts to onClickFromCurrency and onClickToCurrency.
 */
package com.solderex.cryptocurrency.dialog.add_favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class AddFavoriteDialogFragment_ViewBinding implements Unbinder {

    public AddFavoriteDialogFragment_ViewBinding(final AddFavoriteDialogFragment target, View view) {
        // findRequiredViewAsType throws if the id is missing from the inflated layout or has the
        // wrong type; the quoted string names the field in that error.
        target.mFromSymbolTextView = Utils.findRequiredViewAsType(view, R.id.from_symbol_text_view, "field 'mFromSymbolTextView'", TextView.class);
        target.mToSymbolTextView = Utils.findRequiredViewAsType(view, R.id.to_symbol_text_view, "field 'mToSymbolTextView'", TextView.class);
        target.mFromSymbolIcon = Utils.findRequiredViewAsType(view, R.id.from_symbol_icon, "field 'mFromSymbolIcon'", ImageView.class);
        target.mToSymbolIcon = Utils.findRequiredViewAsType(view, R.id.to_symbol_icon, "field 'mToSymbolIcon'", ImageView.class);
        View fromSymbolLayout;
        fromSymbolLayout = Utils.findRequiredView(view, R.id.from_symbol_layout, "method 'onClickFromCurrency'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap opens only one search dialog.
        fromSymbolLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFromCurrency(p0);
            }
        });
        View toSymbolLayout;
        toSymbolLayout = Utils.findRequiredView(view, R.id.to_symbol_layout, "method 'onClickToCurrency'");
        toSymbolLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToCurrency(p0);
            }
        });
    }

    public void unbind() {
    }

}
