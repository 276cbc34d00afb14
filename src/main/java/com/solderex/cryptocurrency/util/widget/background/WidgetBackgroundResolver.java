package com.solderex.cryptocurrency.util.widget.background;

import com.solderex.cryptocurrency.pro.R;

/**
 * The widget's background image for a colour (0 black, 1 white, 2 blue, 3 red, 4 yellow, 5 green;
 * any other index black) and a corner style (1 rounded, any other square).
 */
public class WidgetBackgroundResolver {

    private static final int[] SQUARE = {
            R.drawable.widget_bg_black_square, R.drawable.widget_bg_white_square,
            R.drawable.widget_bg_blue_square, R.drawable.widget_bg_red_square,
            R.drawable.widget_bg_yellow_square, R.drawable.widget_bg_green_square};
    private static final int[] ROUNDED = {
            R.drawable.widget_bg_black_rounded, R.drawable.widget_bg_white_rounded,
            R.drawable.widget_bg_blue_rounded, R.drawable.widget_bg_red_rounded,
            R.drawable.widget_bg_yellow_rounded, R.drawable.widget_bg_green_rounded};

    public static int resolve(int colorIndex, int cornerStyle) {
        int[] backgrounds = cornerStyle == 1 ? ROUNDED : SQUARE;
        return colorIndex >= 0 && colorIndex < backgrounds.length ? backgrounds[colorIndex] : backgrounds[0];
    }
}
