package com.solderex.cryptocurrency.screen.details.event;

/**
 * Asks the details screen and each of its tabs to load their data again (the refresh action).
 */
public class DetailsRefreshEvent {
}
