/*
 * Single-choice dialog for picking whether an alert fires on a move above or a move below.
 * newInstance stores the current threshold's ordinal in the arguments, and onCreate restores it so
 * that row is preselected. Tapping a row posts a ThresholdEvent with the chosen constant to the
 * default EventBus and closes the dialog.
 */
package com.solderex.cryptocurrency.dialog.alert_threshlod;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.base.dialog.BaseDialogFragment;
import com.solderex.cryptocurrency.dialog.alert_threshlod.event.ThresholdEvent;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.pro.R;

import org.greenrobot.eventbus.EventBus;

public class AlertThresholdDialogFragment extends BaseDialogFragment {

    private Alert.Threshold threshold;

    /**
     * currentThreshold must not be null, since its ordinal is what gets stored.
     */
    public static AlertThresholdDialogFragment newInstance(Alert.Threshold currentThreshold) {
        AlertThresholdDialogFragment dialog = new AlertThresholdDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CURRENT_THRESHOLD_ID, currentThreshold.ordinal());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Class<? extends BaseDialogFragment> getFragmentClass() {
        return AlertThresholdDialogFragment.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The ordinal is read back before super.onCreate; a missing argument yields 0, the first
        // constant.
        threshold = Alert.Threshold.values()[args.getInt(ARG_CURRENT_THRESHOLD_ID)];

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Row order must match Alert.Threshold's declaration order, because the row index is used
        // directly as the ordinal both for preselection and for the result. For example, tapping
        // the second row posts values()[1].
        String[] singleChoiceItems = {getString(R.string.moves_above), getString(R.string.moves_below)};

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.dialog_title_alert_threshold);
        builder.setSingleChoiceItems(singleChoiceItems,
                threshold.ordinal(),
                (dialog, which) -> {
                    EventBus.getDefault().post(new ThresholdEvent(Alert.Threshold.values()[which]));
                    // Choosing a row commits immediately; the only button is cancel, which posts
                    // nothing.
                    dismiss();
                });
        builder.setNegativeButton(R.string.action_cancel,
                (d, w) -> d.dismiss());

        return builder.create();
    }

    private static final String ARG_CURRENT_THRESHOLD_ID = "ARG_CURRENT_THRESHOLD_ID";
}
