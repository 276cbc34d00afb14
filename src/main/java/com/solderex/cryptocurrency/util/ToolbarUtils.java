package com.solderex.cryptocurrency.util;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

/**
 * Reaches the views a Toolbar creates for itself.
 */
public class ToolbarUtils {

    /**
     * The image view that shows the toolbar's logo, or null while no logo is set.
     */
    public static ImageView getLogoView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageView && toolbar.getLogo() != null
                    && ((ImageView) child).getDrawable() == toolbar.getLogo()) {
                return (ImageView) child;
            }
        }
        return null;
    }
}
