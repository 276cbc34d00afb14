/*
 * Offers a single-choice list of sort types and posts the choice on the default EventBus.
 * newInstance stores the current type and the offered types as enum ordinals in the arguments.
 * onCreate turns them back into SortType values before the base onCreate runs. onCreateDialog
 * builds the labels and checks the current type. Choosing a row posts a SortTypeSelectedEvent with
 * that type and this fragment's tag, then closes the dialog.
 */
package com.solderex.cryptocurrency.dialog.sort;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.solderex.cryptocurrency.dialog.sort.event.SortTypeSelectedEvent;
import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.base.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortDialogFragment extends BaseDialogFragment {

    private static final String ARG_CURRENT_SORT_TYPE_ID = "ARG_CURRENT_SORT_TYPE_ID";
    private static final String ARG_SORT_TYPE_IDS = "ARG_SORT_TYPE_IDS";

    private SortType currentSortType;
    private SortType[] sortTypes;

    public static SortDialogFragment newInstance(SortType[] sortTypes,
                                                 SortType currentSortType) {
        SortDialogFragment fragment = new SortDialogFragment();

        Bundle args = new Bundle();
        // Ordinals tie these arguments to the current order of the SortType constants.
        args.putInt(ARG_CURRENT_SORT_TYPE_ID, currentSortType.ordinal());

        int[] sortTypeIds = new int[sortTypes.length];
        for (int i = 0; i < sortTypes.length; i++) {
            sortTypeIds[i] = sortTypes[i].ordinal();
        }
        args.putIntArray(ARG_SORT_TYPE_IDS, sortTypeIds);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Class<? extends BaseDialogFragment> getFragmentClass() {
        return SortDialogFragment.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Turns an ordinal back into its enum value; an ordinal of values().length or more would
        // throw.
        currentSortType = SortType.values()[args.getInt(ARG_CURRENT_SORT_TYPE_ID)];

        int[] sortTypeIds = args.getIntArray(ARG_SORT_TYPE_IDS);
        sortTypes = new SortType[sortTypeIds.length];
        for (int i = 0; i < sortTypeIds.length; i++) {
            // The types keep the order they were given in, and the row indexes below rely on that
            // order.
            sortTypes[i] = SortType.values()[sortTypeIds[i]];
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> sortTypeNames = new ArrayList<>();
        for (SortType sortType : sortTypes) {
            // Labels are added in sortTypes order, so row i is sortTypes[i].
            sortTypeNames.add(getString(sortType.getNameResId()));
        }

        // Preselect the current sort type, falling back to the first entry
        int selectedItem = 0;
        for (int i = 0; i < sortTypes.length; i++) {
            if (sortTypes[i] == currentSortType) {
                selectedItem = i;
                break;
            }
        }

        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setTitle(R.string.sort);
        // which is the tapped row index, and it indexes sortTypes directly because the labels were
        // built in the same order.
        b.setSingleChoiceItems(sortTypeNames.toArray(new String[sortTypeNames.size()]), selectedItem,
                (dialog, which) -> {
                    // getTag() goes with the event, so a receiver can match it to the dialog that
                    // was shown.
                    EventBus.getDefault().post(new SortTypeSelectedEvent(sortTypes[which],
                            getTag()));
                    dialog.dismiss();
                });
        b.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.dismiss());
        return b.create();
    }
}
