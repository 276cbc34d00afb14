/*
 * Carries one Alert.Threshold over the event bus to whoever is subscribed; the value is fixed once
 * the event is built.
 */
package com.solderex.cryptocurrency.dialog.alert_threshlod.event;

import com.solderex.cryptocurrency.model.Alert;

/**
 * The threshold picked in AlertThresholdDialogFragment.
 */
public class ThresholdEvent {

    private final Alert.Threshold threshold;

    public ThresholdEvent(Alert.Threshold threshold) {
        this.threshold = threshold;
    }

    public Alert.Threshold getThreshold() {
        return threshold;
    }
}
