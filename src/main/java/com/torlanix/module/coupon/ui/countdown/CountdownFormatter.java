package com.torlanix.module.coupon.ui.countdown;

public final class CountdownFormatter {

    /**
     * Format countdown times in the specified format: HH : MM : SS
     *
     * @param end The end time in milliseconds
     * @param start The start time in milliseconds
     * @return Returns specified format string to indicate countdown end
     */
    public static String formatCountdown(long end, long start) {
        // Left at zero when end is before start, so an expired countdown reads "00 : 00 : 00" and
        // never goes negative.
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        if (end >= start) {
            // Whole seconds, truncated; e.g. 3,725,999 ms left gives 3725 s, shown as "01 : 02 :
            // 05".
            final Long remainingSeconds = (end - start) / 1000;
            // Hours are not wrapped at 24, so a span of two days shows "48 : 00 : 00" and longer
            // spans widen past two digits.
            hours = (int) ((remainingSeconds / 60) / 60);
            minutes = (int) ((remainingSeconds / 60) % 60);
            seconds = (int) (remainingSeconds % 60);
        }
        return String.format("%02d : %02d : %02d", hours, minutes, seconds);
    }
}
