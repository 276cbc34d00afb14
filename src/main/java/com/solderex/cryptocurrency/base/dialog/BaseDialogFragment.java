package com.solderex.cryptocurrency.base.dialog;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's dialogs. A dialog is shown for a fragment or an activity, under a tag that
 * tells its result events apart; without one the tag is the dialog's class name.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract Class<? extends BaseDialogFragment> getFragmentClass();

    /**
     * A full-screen dialog's window fills the screen.
     */
    protected boolean isFullScreen() {
        return false;
    }

    public void show(Fragment host) {
        show(host, getFragmentClass().getName());
    }

    public void show(Fragment host, String tag) {
        show(host.getChildFragmentManager(), tag);
    }

    public void show(FragmentActivity host) {
        show(host, getFragmentClass().getName());
    }

    public void show(FragmentActivity host, String tag) {
        show(host.getSupportFragmentManager(), tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (isFullScreen() && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
