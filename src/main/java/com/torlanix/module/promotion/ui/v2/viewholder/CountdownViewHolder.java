/*
 * Shows a promotion's timing: the start-to-end date range while more than 24 hours remain, a
 * countdown below that, and nothing once it has finished, at which point it tells the listener.
 * bind stores the promotion and refreshes at once. updateCountDown is the CountDownListener
 * method, so it can be called again to refresh against the current clock without rebinding.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.PromotionCountDownViewHolder;
import com.torlanix.module.promotion.ui.v2.item.PromotionRuleItem;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class CountdownViewHolder extends PromotionViewHolder implements CountDownListener {

    private final PromotionCountDownViewHolder countDownView;
    private final TextView timeText;
    private final View countDownRoot;

    private PromotionV2Data promotion;
    private PromotionAdapter.PromotionClickListener listener;

    @Override
    public final void bind(Object item, int position) {
        PromotionRuleItem promotionRuleItem = (PromotionRuleItem) item;
        promotion = promotionRuleItem.promotion.getData();

        // Refreshes immediately, so a freshly bound row shows the correct state before any later
        // update.
        updateCountDown();
    }

    public CountdownViewHolder(View view, PromotionAdapter.PromotionClickListener listener) {
        super(view);
        timeText = view.findViewById(PromotionResources.IdResources.promote_time_between);
        countDownRoot = view.findViewById(PromotionResources.IdResources.promote_count_down_root);
        countDownView = new PromotionCountDownViewHolder(view);

        this.listener = listener;
    }


    @Override
    public final void updateCountDown() {
        Calendar now = Calendar.getInstance();

        // Remaining time is the end timestamp minus the current clock in milliseconds; an end in
        // the past gives a negative value.
        CountdownTime countDownTime = toCountdownTime(promotion.getEndDateTime().getTimeLong() - now.getTimeInMillis());
        PromotionCountDownViewHolder.CountDownState countDownState =
                PromotionCountDownViewHolder.calculateState(countDownTime);

        // The state comes from PromotionCountDownViewHolder.calculateState. Only OVER_24_HOUR and
        // FINISH are handled specially; every other state shows the countdown.
        if (countDownState == PromotionCountDownViewHolder.CountDownState.OVER_24_HOUR) {

            timeText.setText(DateDisplayFactory.fromDateRange(promotion.getStartDateTime(), promotion.getEndDateTime()).toString());
            timeText.setVisibility(View.VISIBLE);
            countDownRoot.setVisibility(View.GONE);

        } else {

            // The listener is told on every update that sees FINISH, not just the first one, and
            // timeText keeps whatever visibility it already had.
            if (countDownState == PromotionCountDownViewHolder.CountDownState.FINISH) {
                listener.onCountdownFinished();
                countDownRoot.setVisibility(View.GONE);
                return;
            }

            timeText.setVisibility(View.GONE);
            countDownRoot.setVisibility(View.VISIBLE);

            countDownView.bindCountDown(countDownTime);
        }
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds by peeling off each unit and
     * carrying the remainder; truncation drops the leftover milliseconds. For 90061500 ms this
     * gives 1 day with 3661500 left, then 1 hour with 61500 left, then 1 minute with 1500 left,
     * then 1 second, so the result is CountdownTime(1, 1, 1, 1).
     */
    private static CountdownTime toCountdownTime(long milliseconds) {
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        long hours = milliseconds - TimeUnit.DAYS.toMillis(days);
        long minutes = TimeUnit.MILLISECONDS.toHours(hours);
        long seconds = hours - TimeUnit.HOURS.toMillis(minutes);
        long milliseconds2 = TimeUnit.MILLISECONDS.toMinutes(seconds);
        long seconds2 = seconds - TimeUnit.MINUTES.toMillis(milliseconds2);
        long milliseconds3 = TimeUnit.MILLISECONDS.toSeconds(seconds2);
        return new CountdownTime(days, minutes, milliseconds2, milliseconds3);
    }

    /**
     * Plain holder of a split duration whose fields are public and mutable.
     */
    public static final class CountdownTime {

        public long days;
        public long hours;
        public long minutes;
        public long seconds;

        public CountdownTime(long days, long hours, long minutes, long seconds) {
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }
    }
}
