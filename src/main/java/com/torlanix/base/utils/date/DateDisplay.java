/*
 * Formats one instant, or a start-to-end range, as date text at a fixed GMT offset. Instances come
 * through DateDisplayFactory, because the constructors are package-private. withTime switches to
 * minute precision, and toString builds the text from shared static formats after setting their
 * time zone. Plain timestamps use the "+0800" offset; TorlanixDate input takes the offset that
 * date carries, and a range takes the start date's offset.
 */
package com.torlanix.base.utils.date;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.torlanix.data.model.gson.TorlanixDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public final class DateDisplay {

    private final boolean isRange;
    @NonNull
    private final Date start;
    /**
     * Null unless isRange is true; toString reads it only for ranges.
     */
    private final Date end;

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private static final SimpleDateFormat DATE_TIME_SECOND_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private boolean withTime = false;
    private boolean withSeconds = false;
    private String cachedText = null;
    private boolean needsRefresh = false;
    private String timezone = "+0800";

    DateDisplay(long timestamp) {
        this.isRange = false;
        this.start = new Date(timestamp);
        this.end = null;
    }

    DateDisplay(long start, long end) {
        this.isRange = true;
        this.start = new Date(start);
        this.end = new Date(end);
    }

    DateDisplay(@NonNull TorlanixDate date) {
        this.isRange = false;
        this.start = new Date(date.getTimeLong());
        this.end = null;
        this.timezone = date.getTimezone();
    }

    DateDisplay(@NonNull TorlanixDate startDate, TorlanixDate endDate) {
        this.isRange = true;
        this.start = new Date(startDate.getTimeLong());
        this.end = new Date(endDate.getTimeLong());
        this.timezone = startDate.getTimezone();
    }

    public final DateDisplay withTime(){
        withTime = true;
        needsRefresh = false;
        return this;
    }

    @Override
    public final String toString() {
        // needsRefresh is only ever set to false in this class, so the text is rebuilt on every
        // call.
        if(!needsRefresh) {
            SimpleDateFormat format = DATE_FORMAT;

            if (withTime){
                format = DATE_TIME_FORMAT;
            }

            if (withSeconds){
                format = DATE_TIME_SECOND_FORMAT;
            }

            // "GMT" plus "+0800" yields a GMT+08:00 zone; TimeZone.getTimeZone falls back to GMT
            // for an id it cannot parse.
            format.setTimeZone(TimeZone.getTimeZone("GMT" + timezone));

            final String startText = format.format(start);
            if (isRange) {
                // Timestamps 0 and 86,400,000 at +0800 give "1970/01/01 ~ 1970/01/02".
                cachedText = String.format("%s ~ %s", startText, format.format(end));
            } else {
                cachedText = startText;
            }
        }
        return cachedText;
    }
}
