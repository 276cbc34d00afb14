package com.solderex.cryptocurrency.event;

/**
 * Posted by the main screen's refresh action; the presenter of the tab that is shown loads its data
 * again.
 */
public class RefreshEvent {
}
