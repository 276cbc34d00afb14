package com.solderex.cryptocurrency.format;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats a time in milliseconds as the device's short date and time.
 */
public class TimeFormatter {

    public static String format(long timeInMillis) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(timeInMillis));
    }
}
