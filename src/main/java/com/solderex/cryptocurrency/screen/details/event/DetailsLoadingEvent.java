package com.solderex.cryptocurrency.screen.details.event;

/**
 * Tells the tabs that the details screen started or finished pricing its pair; the screen has no
 * progress view of its own, so the Rates tab shows it.
 */
public class DetailsLoadingEvent {

    private final boolean loading;

    public DetailsLoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
