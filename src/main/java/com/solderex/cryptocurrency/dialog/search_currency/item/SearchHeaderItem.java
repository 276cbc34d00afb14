package com.solderex.cryptocurrency.dialog.search_currency.item;

import com.solderex.cryptocurrency.util.list.ListItem;

/**
 * A section title of the currency search, such as "Top coins".
 */
public class SearchHeaderItem implements ListItem {

    private final String title;

    public SearchHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemType getType() {
        return ItemType.SEARCH_HEADER;
    }
}
