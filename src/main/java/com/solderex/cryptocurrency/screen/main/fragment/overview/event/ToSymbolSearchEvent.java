package com.solderex.cryptocurrency.screen.main.fragment.overview.event;

/**
 * Posted by an overview page when its header's target currency is tapped; the overview opens the
 * currency search, and the page on screen takes the pick.
 */
public class ToSymbolSearchEvent {
}
