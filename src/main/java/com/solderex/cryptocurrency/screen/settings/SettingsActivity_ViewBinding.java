/*
 * Sets SettingsActivity's mToolbar from the view with id toolbar, as a required, type-checked
 * lookup.
 */
package com.solderex.cryptocurrency.screen.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    /**
     * Empty, so unbinding leaves mToolbar set.
     */
    @Override
    public void unbind() {

    }
}
