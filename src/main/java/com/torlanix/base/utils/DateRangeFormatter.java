/*
 * Static checks of timestamps against the clock; each call reads System.currentTimeMillis afresh.
 */
package com.torlanix.base.utils;

/**
 * Tests of times (milliseconds since the epoch) against now.
 */
public final class DateRangeFormatter {

    private DateRangeFormatter() {
    }

    /** Whether now lies between start and end, both included. */
    public static boolean isInRange(long start, long end) {
        long now = System.currentTimeMillis();
        return start <= now && now <= end;
    }

    /** Whether the time comes before the given number of days from now have passed. */
    public static boolean isBeforeDaysFromNow(long time, int days) {
        // 24L makes the product long, so large day counts don't overflow int; 2 days adds
        // 172,800,000 ms.
        return time < System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
    }
}
