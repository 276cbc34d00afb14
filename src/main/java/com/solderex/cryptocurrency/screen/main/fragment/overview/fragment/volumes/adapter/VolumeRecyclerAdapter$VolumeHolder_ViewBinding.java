/*
 * Finds a volume row's name text, icon and value text by id and stores them in the holder when
 * VolumeHolder calls ButterKnife.bind; each lookup throws if the view is missing or of another
 * type.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class VolumeRecyclerAdapter$VolumeHolder_ViewBinding implements Unbinder {
    public VolumeRecyclerAdapter$VolumeHolder_ViewBinding(VolumeRecyclerAdapter.VolumeHolder target, View source) {
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'mValueTextView'", TextView.class);
    }

    /**
     * Unbinding does nothing here.
     */
    @Override
    public void unbind() {
    }
}
