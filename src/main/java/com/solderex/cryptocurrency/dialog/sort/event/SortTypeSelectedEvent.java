package com.solderex.cryptocurrency.dialog.sort.event;

import com.solderex.cryptocurrency.model.SortType;

/**
 * Posted when a sort type is picked in the sort dialog; the tag is the dialog's fragment tag.
 */
public class SortTypeSelectedEvent {

    private final SortType sortType;
    private final String tag;

    public SortTypeSelectedEvent(SortType sortType, String tag) {
        this.sortType = sortType;
        this.tag = tag;
    }

    public SortType getSortType() {
        return sortType;
    }

    public String getTag() {
        return tag;
    }
}
