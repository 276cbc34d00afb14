package com.solderex.cryptocurrency.base.activity;

import androidx.fragment.app.Fragment;

/**
 * Fragment for dialogs whose result reaches their activity through DialogResultListener.
 */
public class DialogRetainedFragment extends Fragment {

    /**
     * Told when a dialog's result changes which ads the screen shows.
     */
    public interface DialogResultListener {
        void updateAds();
    }
}
