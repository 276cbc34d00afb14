package com.solderex.cryptocurrency.event;

import com.solderex.cryptocurrency.model.preferences.Theme;

/**
 * Posted sticky (EventBus.postSticky) when the theme setting changes; every screen registered on
 * the bus that was drawn with another theme restarts.
 */
public class ThemeChangedEvent {

    private final Theme theme;

    public ThemeChangedEvent(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
