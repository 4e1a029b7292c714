/*
 * Static checks with no state; each takes the current time and a promotion time as millisecond
 * longs.
 */
package com.torlanix.data.model.promotion.helper;

/**
 * Where a promotion stands at a given moment (all times in milliseconds).
 */
public final class PromotionDiscountUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private PromotionDiscountUtils() {
    }

    public static boolean isPromoteStart(long now, long startTime) {
        // Equal times count as started; in the same way, isPromoteEnd counts a promotion as ended
        // at its end time.
        return startTime <= now;
    }

    public static boolean isPromoteEnd(long now, long endTime) {
        return endTime <= now;
    }

    /** Started within the last 24 hours. */
    public static boolean isStartTimeLessThan24hours(long now, long startTime) {
        return startTime <= now && now - startTime < DAY;
    }

    /** Ends within the next 24 hours. */
    public static boolean isEndTimeLessThan24hours(long now, long endTime) {
        // Example: an end 3,600,000 ms after now gives true, while an end exactly DAY after now
        // gives false.
        return endTime > now && endTime - now < DAY;
    }
}
