/*
 * Drives a countdown row made of hour, minute and second groups, each with a tens digit, a ones
 * digit and a label. calculateState sorts the remaining time into a band. bindCountDown first
 * makes every group visible and resets the row height to wrap content, then hides groups and fills
 * digits for that band. The OVER_24_HOUR and FINISH bands keep all three groups visible and leave
 * their text unchanged.
 */
package com.torlanix.module.promotion.ui.v2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.viewholder.CountdownViewHolder;

public final class PromotionCountDownViewHolder {

    private final View itemView;
    private final TextView            hourDigit0, hourDigit1, hourName;
    private final TextView            minDigit0, minDigit1, minName;
    private final TextView            secDigit0, secDigit1, secName;

    public PromotionCountDownViewHolder(View itemView) {
        this.itemView = itemView;
        hourDigit0 = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_hour_digit_0);
        hourDigit1 = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_hour_digit_1);
        hourName   = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_hour_name);

        minDigit0 = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_min_digit_0);
        minDigit1 = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_min_digit_1);
        minName   = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_min_name);

        secDigit0 = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_sec_digit_0);
        secDigit1 = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_sec_digit_1);
        secName = (TextView) itemView.findViewById(PromotionResources.ResourceId.promote_count_down_sec_name);
    }

    /**
     * Bands run from the longest to the shortest remaining time; calculateState returns exactly
     * one.
     */
    public enum CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH
    }

    /**
     * The tests run in order and the first match wins. Examples: 2 days gives OVER_24_HOUR; 0 days
     * 5 hours gives FROM_24_HOUR_TO_3_HOUR; 1 hour 20 minutes gives FROM_3_HOUR_TO_60_MIN; 0 hours
     * 45 minutes gives FROM_60_MIN_TO_60_SEC; 0:00:30 gives FROM_60_SEC_TO_FINISH; all zero gives
     * FINISH. With zero days, an hours value of 24 or more matches no band test and also returns
     * FINISH.
     */
    public static CountDownState calculateState(CountdownViewHolder.CountdownTime time) {
        long day = time.days, hour = time.hours, min = time.minutes, sec = time.seconds;
        StringBuilder sb = new StringBuilder();
        sb.append("day ").append(day)
          .append("hour ").append(hour).append(" ").append(min).append(" ").append(sec);
        if (day >= 1) {
            return CountDownState.OVER_24_HOUR;
        }

        if (hour < 24L && hour >= 3) {
            return CountDownState.FROM_24_HOUR_TO_3_HOUR;
        }

        if (hour < 3 && hour >= 1) {
            return CountDownState.FROM_3_HOUR_TO_60_MIN;
        }

        if (hour < 1 && min >= 1) {
            return CountDownState.FROM_60_MIN_TO_60_SEC;
        }

        if (hour == 0 && min == 0 && sec > 0) {
            return CountDownState.FROM_60_SEC_TO_FINISH;
        }

        return CountDownState.FINISH;
    }

    public void bindCountDown(CountdownViewHolder.CountdownTime time) {
        CountDownState state = calculateState(time);

        setHoursVisibility(View.VISIBLE);
        setMinutesVisibility(View.VISIBLE);
        setSecondsVisibility(View.VISIBLE);

        // The item view must carry RecyclerView layout params, so it has to be a RecyclerView
        // child at bind time; other params make the cast fail.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);

        long hour = time.hours;
        long min  = time.minutes;
        long sec  = time.seconds;

        switch(state) {
            // Shows hours only: 5 hours gives a hidden tens digit and "5".
            case FROM_24_HOUR_TO_3_HOUR:
                setDigitPair(hourDigit0, hour);
                hourDigit1.setText("" + (hour % 10));

                setMinutesVisibility(View.GONE);
                setSecondsVisibility(View.GONE);
                break;
            // Shows all three groups: 2h 15m 9s gives a hidden hour tens digit and "2", minutes
            // "1" and "5", and a hidden second tens digit with "9".
            case FROM_3_HOUR_TO_60_MIN:
                setDigitPair(hourDigit0, hour);
                hourDigit1.setText("" + (hour % 10));

                setDigitPair(minDigit0, min);
                minDigit1.setText("" + (min % 10));

                setDigitPair(secDigit0, sec);
                secDigit1.setText("" + (sec % 10));
                break;
            // Hours are hidden, and minutes and seconds are shown.
            case FROM_60_MIN_TO_60_SEC:
                setHoursVisibility(View.GONE);

                setDigitPair(minDigit0, min);
                minDigit1.setText("" + (min % 10));

                setDigitPair(secDigit0, sec);
                secDigit1.setText("" + (sec % 10));
                break;
            case FROM_60_SEC_TO_FINISH:
                setHoursVisibility(View.GONE);
                setMinutesVisibility(View.GONE);

                setDigitPair(secDigit0, sec);
                secDigit1.setText("" + (sec % 10));

                break;
            default:
                break;
        }
    }

    /**
     * Writes num / 10 to the tens view and hides the view when that is 0, so single-digit values
     * show without a leading zero: 15 shows "1", and 7 hides the view. The caller writes num % 10
     * to the ones view. A value of 100 or more puts two digits in the tens view, so 123 shows
     * "12".
     */
    private static void setDigitPair(TextView txt, long num) {
        long top  = (num / 10);
        if (top == 0) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.VISIBLE);
        }
        txt.setText("" + top);
    }

    private void setSecondsVisibility(int visibility) {
        secDigit0.setVisibility(visibility);
        secDigit1.setVisibility(visibility);
        secName.setVisibility(visibility);
    }

    private void setMinutesVisibility(int visibility) {
        minDigit0.setVisibility(visibility);
        minDigit1.setVisibility(visibility);
        minName.setVisibility(visibility);
    }

    private void setHoursVisibility(int visibility) {
        hourDigit0.setVisibility(visibility);
        hourDigit1.setVisibility(visibility);
        hourName.setVisibility(visibility);
    }
}
