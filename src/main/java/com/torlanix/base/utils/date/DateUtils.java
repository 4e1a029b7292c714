/*
 * Static date and time helpers for parsing, formatting, truncating to the day or minute, range
 * checks and unit conversion. parseDate, parseDateTime, truncateToDate and formatToday read their
 * patterns from string resources through ResourceProxy on every call, so ResourceProxy must be
 * ready before they run. Formatting and calendar math without an explicit zone use the device's
 * default time zone and locale.
 */
package com.torlanix.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import com.torlanix.base.R;
import com.torlanix.base.resources.ResourceProxy;

/**
 * Date Utility.
 *
 */
public final class DateUtils {

    /**
     * These hold resource IDs only; the pattern text is looked up each time a method runs.
     */
    private static final int dateFormatYmdRes;
    private static final int dateFormatYmdAltRes;
    private static final int dateFormatYmdHmsRes;

    static {
        dateFormatYmdRes = R.string.date_format_yyyy_mm_dd;
        dateFormatYmdAltRes = R.string.date_format_yyyy_mm_dd_1;
        dateFormatYmdHmsRes = R.string.date_format_yyyy_mm_dd_hh_mm_ss;
    }

    public static long parseDate(String time) throws ParseException {
        return new SimpleDateFormat(getString(dateFormatYmdAltRes)).parse(time).getTime();
    }

    public static long parseDateTime(String time) throws ParseException {
        return new SimpleDateFormat(getString(dateFormatYmdHmsRes)).parse(time).getTime();
    }

    /**
     * Days between two dates
     *
     * @param startDateLong Start date
     * @param endDateLong   End date
     * @return Days in int
     */
    public static int daysBetween(long startDateLong, long endDateLong) {
        // The divisor is 86,400,000 ms, and integer division truncates toward zero, so 36 hours
        // gives 1 and minus 36 hours gives -1.
        return (int) ((endDateLong - startDateLong) / (1000 * 60 * 60 * 24));
    }

    public static long truncateToDate(long date) throws ParseException {
        final Date d = new Date();
        d.setTime(date);
        // Formatting with the pattern and parsing the result back drops any field the pattern
        // lacks, in the default time zone.
        return parseDate(new SimpleDateFormat(getString(dateFormatYmdAltRes)).format(d));
    }

    /**
     * Clears seconds and milliseconds in the default time zone.
     */
    public static long truncateToMinute(long date) throws ParseException {
        final Date d = new Date();
        d.setTime(date);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isInRange(long start, long end) {
        final long now = new Date().getTime();
        // Both ends are inclusive, and the check uses the current wall-clock time.
        return start <= now && now <= end;
    }

    public static String formatTime(long time, String format) {
        final Date d = new Date();
        d.setTime(time);
        return new SimpleDateFormat(format, Locale.getDefault()).format(d);
    }

    public static String formatTimeInZone(long time, String format, TimeZone timeZone) {
        final Date d = new Date();
        d.setTime(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // A null zone leaves the formatter on the default time zone.
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        }
        return sdf.format(d);
    }

    /**
     * Get year of the date.
     *
     * @param time : Long type of time.
     * @return Int type of year.
     */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    public static String oneYearAgo() {
        Calendar calendarPre = new GregorianCalendar();
        calendarPre.add(Calendar.YEAR, -1);
        Date preYearDate = calendarPre.getTime();

        // Date.toString renders the fixed "EEE MMM dd HH:mm:ss zzz yyyy" form, not a resource
        // pattern.
        return preYearDate.toString();
    }

    public static boolean isBeforeDaysFromNow(long time, int day) {
        Calendar currentCalendar = Calendar.getInstance();
        // A negative day moves the cutoff into the past; a day of 0 compares with now.
        currentCalendar.add(Calendar.DAY_OF_YEAR, day);

        return time < currentCalendar.getTimeInMillis();
    }

    private static String getString(int resourceId) {
        return ResourceProxy.getInstance().getResources().getString(resourceId);
    }

    public static String formatToday() {
        return getString(dateFormatYmdRes);
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    public static long hourInMillis(long hour) {
        // Uses 3,600,000 ms per hour, so 2 hours gives 7,200,000.
        return hour * 3600000L;
    }

    public static long daysToMillis(long days) {
        // days is a long, so the product stays long; 2 days gives 172,800,000.
        return days * 24 * 60 * 60 * 1000L;
    }
}
