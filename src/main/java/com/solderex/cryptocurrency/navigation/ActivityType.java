package com.solderex.cryptocurrency.navigation;

/**
 * The screens the navigator opens: activities, and the tab fragments MainActivity hosts.
 */
public enum ActivityType {
    ACTIVITY_MAIN,
    ACTIVITY_DETAILS,
    ACTIVITY_ALERTS,
    ACTIVITY_ADD_ALERT,
    ACTIVITY_SETTINGS,
    ACTIVITY_WEB_BROWSER,
    FRAGMENT_WATCHLIST,
    FRAGMENT_OVERVIEW,
    FRAGMENT_CONVERTER,
    FRAGMENT_TOP_NEWS
}
