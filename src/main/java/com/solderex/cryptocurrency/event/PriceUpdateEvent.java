package com.solderex.cryptocurrency.event;

/**
 * Posted by AlertNotificationWorker after it has checked the alerts against fresh rates and saved
 * their flags, so that a shown alert list reloads them.
 */
public class PriceUpdateEvent {
}
