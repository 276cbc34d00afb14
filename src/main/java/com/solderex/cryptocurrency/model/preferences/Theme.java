/*
 * Theme setting values, with system, light and dark choices.
 */
package com.solderex.cryptocurrency.model.preferences;

public enum Theme {
    SYSTEM,
    LIGHT,
    DARK
}
