package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item;

import com.solderex.cryptocurrency.model.SortType;
import com.solderex.cryptocurrency.util.list.ListItem;

/**
 * The header row of an overview page: the target currency and the sort type, each a tap target.
 */
public class HeaderItem implements ListItem {

    private final String toSymbol;
    private final SortType sortType;

    public HeaderItem(String toSymbol, SortType sortType) {
        this.toSymbol = toSymbol;
        this.sortType = sortType;
    }

    public String getToSymbol() {
        return toSymbol;
    }

    public SortType getSortType() {
        return sortType;
    }

    @Override
    public ItemType getType() {
        return ItemType.HEADER;
    }
}
