/*
 * Holds a date as three strings (raw text, a numeric time and a timezone offset) and carries them
 * across Android parcels. getTimeLong and getTimezone replace a null or empty value with a default
 * of 0 or "+0800". The other getters return the stored strings as they are. The parcel constructor
 * reads the fields in the same order writeToParcel writes them.
 */
package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class TorlanixDate implements Parcelable {

    private String raw;

    private String time;

    private String timezone;

    public String getRaw() {
        return raw;
    }

    public String getTime() {
        return time;
    }

    /**
     * Parses time as a decimal long, so "1500000000" gives 1500000000 and null or "" gives 0; any
     * other non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public long getTimeLong() {
        if (time != null && !"".equals(time)) {
            return Long.valueOf(time);
        } else {
            return 0;
        }
    }

    public String getTimezone() {
        if (timezone != null && !"".equals(timezone)) {
            return timezone;
        } else {
            return "+0800";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(raw);
        dest.writeString(time);
        dest.writeString(timezone);
    }

    public TorlanixDate(String raw, String time, String timezone) {
        this.raw = raw;
        this.time = time;
        this.timezone = timezone;
    }

    public static final Creator<TorlanixDate> CREATOR = new Creator<TorlanixDate>() {
        @Override
        public final TorlanixDate createFromParcel(Parcel in) {

            return new TorlanixDate(in);
        }

        @Override
        public final TorlanixDate[] newArray(int size) {

            return new TorlanixDate[size];
        }
    };

    private TorlanixDate(Parcel in) {
        this.raw = in.readString();
        this.time = in.readString();
        this.timezone = in.readString();
    }
}
