/*
 * Screen side of the volumes page: shows or updates rows, toggles the refresh spinner and empty
 * view, and opens the tagged sort dialog.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes;

import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.util.list.ListItem;

import java.util.List;

public interface VolumesView {

    void showVolumes(List<ListItem> items);

    void updateVolumes(List<ListItem> items);

    void showRefreshing();

    void hideRefreshing();

    void showEmptyView();

    void hideEmptyView();

    void showSortDialog(SortType[] items, SortType selectedItem, String dialogTag);
}
