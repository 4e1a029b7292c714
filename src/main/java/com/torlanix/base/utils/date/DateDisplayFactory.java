/*
 * Public entry point for building DateDisplay instances, since the DateDisplay constructors are
 * package-private.
 */
package com.torlanix.base.utils.date;

import com.torlanix.data.model.gson.TorlanixDate;

public final class DateDisplayFactory {
    /**
     * Displays built from timestamps keep the default "+0800" offset.
     */
    public static DateDisplay fromTimestamp(long timestamp) {
        return new DateDisplay(timestamp);
    }

    public static DateDisplay fromTimestampRange(long start, long end) {
        return new DateDisplay(start, end);
    }

    /**
     * Keeps the time zone carried by the TorlanixDate.
     */
    public static DateDisplay fromDate(TorlanixDate date) { return new DateDisplay(date); }

    public static DateDisplay fromDateRange(TorlanixDate start, TorlanixDate end) {
        // The range takes its offset from start alone.
        return new DateDisplay(start, end);
    }
}
