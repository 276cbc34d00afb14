package com.solderex.cryptocurrency.navigation;

/**
 * How the navigator moves to an activity; sent as an ordinal under "EXTRA_ANIM_TYPE".
 */
public enum AnimationType {
    DEFAULT,
    NONE
}
