// Stand-in for com.tsongkha.spinnerdatepicker.e, the spinner date picker library's minified dialog builder
// (the name exists in no release): its fields are set by the caller and handed to the a_2 dialog.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Only public fields with their defaults; nothing here checks or uses them.
 */
public class e {

    /** Context the dialog is shown in. */
    public Context a;
    /** Told the picked date. */
    public a_2.a_3 b;
    /** Dialog theme (0: the default). */
    public int c;
    /** Spinner theme (0: the default). */
    public int d;
    /** Date the spinners start on. */
    public Calendar e = new GregorianCalendar();
    /** Earliest date that can be picked. */
    public Calendar f = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    /** Latest date that can be picked. */
    public Calendar g = new GregorianCalendar(2100, Calendar.DECEMBER, 31);
}
