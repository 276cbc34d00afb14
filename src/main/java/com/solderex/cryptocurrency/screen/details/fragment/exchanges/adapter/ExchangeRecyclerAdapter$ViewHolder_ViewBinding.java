/*
 * Binds the icon and four text views of one exchange row to an ExchangeRecyclerAdapter.ViewHolder.
 * The dollar sign in the class name matches the inner class's binary name, and
 * ButterKnife.bind(this, itemView) appends _ViewBinding to that name when it looks up this class.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderex.cryptocurrency.pro.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExchangeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * The ViewHolder's fields are package-private, so this class in the same package can assign
     * them directly.
     */
    public ExchangeRecyclerAdapter$ViewHolder_ViewBinding(ExchangeRecyclerAdapter.ViewHolder target, View view) {
        // R.id.icon resolves through the imported app R, while the other four ids are fully
        // qualified.
        target.mIcon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(view, com.solderex.cryptocurrency.pro.R.id.name_text_view, "field 'mNameTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(view, com.solderex.cryptocurrency.pro.R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
        target.mChangeTextView = Utils.findRequiredViewAsType(view, com.solderex.cryptocurrency.pro.R.id.change_text_view, "field 'mChangeTextView'", TextView.class);
        target.mVolumeTextView = Utils.findRequiredViewAsType(view, com.solderex.cryptocurrency.pro.R.id.volume_text_view, "field 'mVolumeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
