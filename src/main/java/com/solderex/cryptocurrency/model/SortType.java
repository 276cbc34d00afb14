/*
 * Sort orders offered for a list, each tied to a string resource for its label, read through
 * getNameResId. Apart from NONE and POPULAR, they come in ascending and descending pairs.
 */
package com.solderex.cryptocurrency.model;

import com.solderex.cryptocurrency.pro.R;

public enum SortType {

    NONE(R.string.sort_none),
    POPULAR(R.string.sort_popular),
    PRICE_ASC(R.string.sort_price_asc),
    PRICE_DESC(R.string.sort_price_desc),
    CHANGE_ASC(R.string.sort_change_asc),
    CHANGE_DESC(R.string.sort_change_desc),
    VOLUME_ASC(R.string.sort_volume_asc),
    VOLUME_DESC(R.string.sort_volume_desc),
    MARKET_CAP_ASC(R.string.sort_market_cap_asc),
    MARKET_CAP_DESC(R.string.sort_market_cap_desc),;

    private int mNameResId;

    SortType(int nameResId) {
        mNameResId = nameResId;
    }

    public int getNameResId() {
        return mNameResId;
    }
}
