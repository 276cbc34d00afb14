package com.solderex.cryptocurrency.util.list;

/**
 * A row of a list that mixes kinds of rows; adapters use the type's ordinal as the view type.
 */
public interface ListItem {

    ItemType getType();

    enum ItemType {
        HEADER,
        COIN,
        MARKET_CAP,
        VOLUME,
        SEARCH_HEADER,
        SEARCH_CURRENCY
    }
}
