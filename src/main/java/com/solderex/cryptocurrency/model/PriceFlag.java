/*
 * Lists price movement flags, each with a numeric id of 0, 1, 2 or 4.
 */
package com.solderex.cryptocurrency.model;

public enum PriceFlag {
    NONE(0), UP(1), DOWN(2), UNCHANGED(4);

    private int mId;

    PriceFlag(int id) {
        mId = id;
    }
}
