// Stand-in for com.tsongkha.spinnerdatepicker.a_2, the spinner date picker library's minified dialog (the
// name exists in no release). A small working dialog: year, month and day spinners kept between the min
// and max dates; OK reports the date to the listener (a_3) with a 0-based month.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class a_2 extends AlertDialog implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

    /** Told the picked date when OK is pressed. */
    public interface a_3 {
        void a(int year, int monthOfYear, int dayOfMonth);
    }

    private final a_3 listener;
    private final Calendar minDate;
    private final Calendar maxDate;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    /**
     * The spinnerTheme argument is ignored in this stub, and the spinners are plain NumberPickers
     * built in code, unlike the library's dialog, which styles the spinners it inflates with that
     * theme.
     */
    public a_2(Context context, int theme, int spinnerTheme, a_3 listener,
               Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context, theme);
        this.listener = listener;
        this.minDate = minDate;
        this.maxDate = maxDate;

        LinearLayout spinners = new LinearLayout(context);
        spinners.setOrientation(LinearLayout.HORIZONTAL);
        spinners.setGravity(Gravity.CENTER);
        yearPicker = addPicker(spinners);
        monthPicker = addPicker(spinners);
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.valueOf(value + 1);
            }
        });
        dayPicker = addPicker(spinners);
        setView(spinners);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);

        show(defaultDate);
    }

    private NumberPicker addPicker(LinearLayout spinners) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        spinners.addView(picker, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /** Puts the spinners on the date, brought within the min and max dates. */
    private void show(Calendar date) {
        Calendar shown = (Calendar) date.clone();
        if (shown.before(minDate)) {
            shown = (Calendar) minDate.clone();
        } else if (shown.after(maxDate)) {
            shown = (Calendar) maxDate.clone();
        }
        int year = shown.get(Calendar.YEAR);
        int month = shown.get(Calendar.MONTH);
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);

        setRange(yearPicker, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), year);
        setRange(monthPicker, minYear ? minDate.get(Calendar.MONTH) : 0,
                maxYear ? maxDate.get(Calendar.MONTH) : 11, month);
        setRange(dayPicker, minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : shown.getActualMaximum(Calendar.DAY_OF_MONTH),
                shown.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar date = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue(), 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        show(date);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.a(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        }
    }
}
