/*
 * Returns the date-and-time pattern with seconds from the app resources through ResourceProxy,
 * which must be ready when this is called.
 */
package com.torlanix.base.config;

import com.torlanix.base.resources.ResourceProxy;

import app.base.shared.core.R;

public final class DateFormatter {

    private static final int dateFormatAmPm =
            R.string.date_format_yyyy_mm_dd_aa_hh_mm;

    private static final int dateFormatSeconds =
            R.string.date_format_yyyy_mm_dd_hh_mm_ss_1;

    public static String getDateFormat() {
        return ResourceProxy.getInstance().getResources().getString(dateFormatSeconds);
    }
}
