/*
 * Shows a spinner-style date picker dialog and writes the chosen date into an optional EditText.
 * newInstance stores an initial date and a max-date flag in the fragment arguments. onCreateDialog
 * reads them back and sets fields on an e object, with this fragment in field b, then returns an
 * a_2 dialog built from those fields. The overridden callback a formats a picked date into
 * dateText.
 */
package com.torlanix.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tsongkha.spinnerdatepicker.e;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fragment for Date Picker Dialog
 */
public final class DatePickerFragment extends DialogFragment implements com.tsongkha.spinnerdatepicker.a_2.a_3 {

    public EditText dateText;
    /**
     * These argument keys are shared by newInstance and onCreateDialog, so both must use the same
     * constants.
     */
    private static String yearKey = "datepickerfragment.bundle.year";
    private static String monthKey = "datepickerfragment.bundle.month";
    private static String dayKey = "datepickerfragment.bundle.day";
    private static String hasMaxKey = "datepickerfragment.bundle.has.max";

    /**
     * Month is one-based here. If any of year, month or day is 0, none of the three is stored and
     * onCreateDialog uses its defaults. For example, newInstance(1990, 0, 15, false) opens on the
     * default date.
     */
    public static DatePickerFragment newInstance(int year, int month, int day, boolean hasMax) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        if (!(year==0||month==0||day==0)) {
            bundle.putInt(yearKey, year);
            bundle.putInt(monthKey, month);
            bundle.putInt(dayKey, day);

        }
        bundle.putBoolean(hasMaxKey, hasMax);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // With no date in the arguments, the dialog opens on today's month and day, 25 years
        // before the current year.
        int mYear = c.get(Calendar.YEAR) - 25;
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        if (getArguments() != null && getArguments().containsKey(yearKey))
            mYear = getArguments().getInt(yearKey);
        if (getArguments() != null && getArguments().containsKey(monthKey))
            mMonth = getArguments().getInt(monthKey) - 1;
        if (getArguments() != null && getArguments().containsKey(dayKey))
            mDay = getArguments().getInt(dayKey);

        FragmentActivity activity = getActivity();
        e builder = new e();
        builder.a = activity;
        builder.b = this;
        builder.e = new GregorianCalendar(mYear, mMonth, mDay);
        // Only when the flag is present and true does field g receive a calendar for the day
        // before today.
        if (getArguments() != null && getArguments().containsKey(hasMaxKey) && getArguments().getBoolean(hasMaxKey)){
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.DATE, -1);
            int mMaxYear = maxCalendar.get(Calendar.YEAR);
            int mMaxMonth = maxCalendar.get(Calendar.MONTH);
            int mMaxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
            builder.g = new GregorianCalendar(mMaxYear, mMaxMonth, mMaxDay);
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else if (builder.g.getTime().getTime() <= builder.f.getTime().getTime()) {
            throw new IllegalArgumentException("Max date is not after Min date");
        } else {
            return new com.tsongkha.spinnerdatepicker.a_2(builder.a, builder.c, builder.d, builder.b, builder.e, builder.f, builder.g);
        }
    }

    @Override
    public void a(int year, int monthOfYear, int dayOfMonth) {
        if (this.dateText == null) {
            return;
        }
        // The month is shifted back to one-based with no zero padding, so (1990, 2, 5) becomes
        // "1990-3-5". With no dateText set, the picked date is dropped.
        this.dateText.setText(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
    }
}
