/*
 * An immutable bundle of the tapped field and the date to start from. All five values are fixed in
 * the constructor and read through getters.
 */
package com.torlanix.event;

import android.widget.EditText;

/**
 * Posted when a date profile field is tapped: the field, its date (0, 0, 0 when none) and whether
 * it is the birthday.
 */
public class MemberzoneSettingDatePickerEvent {
    private final EditText editText;
    private final int year;
    /**
     * Stored as passed with no range check, so whether months count from 0 or 1 is decided by the
     * code that posts the event.
     */
    private final int month;
    private final int day;
    private final boolean isBirthday;

    public MemberzoneSettingDatePickerEvent(EditText editText, int year, int month, int day, boolean isBirthday) {
        this.editText = editText;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isBirthday = isBirthday;
    }

    public EditText getEditText() {
        return editText;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isBirthday() {
        return isBirthday;
    }
}
