/*
 * Supplies the app's full-date and month-day date patterns from string resources, looked up
 * through the application object on every call rather than cached.
 */
package com.torlanix.rewardpoint.format;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

public final class RewardDateFormats {

    private static final int fullDateFormatRes = AppResources.StringIds.date_format_yyyy_mm_dd;
    private static final int monthDayFormatRes = AppResources.StringIds.date_format_mm_dd;

    private static String getStringResource(int resId) {
        return TorlaNixApp.application.getResources().getString(resId);
    }

    public static String getFullDateFormat() {
        return getStringResource(fullDateFormatRes);
    }

    public static String getMonthDayFormat() {
        return getStringResource(monthDayFormatRes);
    }

}
