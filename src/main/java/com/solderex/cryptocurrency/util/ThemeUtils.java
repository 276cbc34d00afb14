package com.solderex.cryptocurrency.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of the current theme.
 */
public class ThemeUtils {

    /**
     * The resource that the theme attribute points at (a drawable or a colour), or 0 when the
     * theme does not set it.
     */
    public static int getResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId;
    }
}
