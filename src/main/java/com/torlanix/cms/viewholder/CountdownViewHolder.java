/*
 * Shows a countdown of days, hours, minutes and seconds to an activity's end time in four
 * TimerView units. bind applies background and text colours from the activity data. When a value
 * is null or empty, it falls back to theme colours. It then stores the start and end times and
 * renders at once with animation. updateTime can be called again with a new clock value to refresh
 * the digits. It shows the container only while now is at or after startTime and before endTime,
 * and collapses it otherwise.
 */
package com.torlanix.cms.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColorKey;
import com.torlanix.cms.product.ActivityAItem;
import com.torlanix.views.timer.TimerView;

import java.util.concurrent.TimeUnit;

import theme.base.res.values.ThemeResources;

public final class CountdownViewHolder extends CmsViewHolder {
    /**
     * Both stay 0 until bind runs, so an earlier updateTime sees endTime - now as negative and
     * hides the block.
     */
    private long startTime;
    private long endTime;
    private ConstraintLayout container;
    private TimerView dayTimer;
    private TimerView hourTimer;
    private TimerView minuteTimer;
    private TimerView secondTimer;

    @Override
    public final void bind(Object item) {
        ActivityAItem activityDetail = (ActivityAItem) item;
        // 背景色
        if (activityDetail.data.getBackgroundColor() != null && !activityDetail.data
                .getBackgroundColor().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed colour in the data makes bind fail.
            applyBackgroundColor(Color.parseColor(activityDetail.data.getBackgroundColor()));
        } else {
            applyBackgroundColor(CmsColorSettings.getInstance().getMainThemeColor());
        }

        // 文字色
        if (activityDetail.data.getTextColor() != null && !activityDetail.data.getTextColor()
                .isEmpty()) {
            applyTextColor(Color.parseColor(activityDetail.data.getTextColor()));
        } else {
            // Sub theme colour from the settings, with a default colour resource supplied for when
            // the settings lack it.
            applyTextColor(CmsColorSettings.getInstance()
                            .resolveColor(ThemeColorKey.subThemeColor.name(),
                                    ThemeResources.color.default_sub_theme_color));
        }

        startTime = activityDetail.data.getStartTime();
        endTime = activityDetail.data.getEndTime();
        // Uses the wall clock, so the first frame matches the time remaining right now.
        updateTime(System.currentTimeMillis(), true);
    }

    public CountdownViewHolder(View itemView) {
        super(itemView);
        container = (ConstraintLayout) itemView.findViewById(AppResources.id.cms_timer);
        dayTimer = (TimerView) itemView.findViewById(AppResources.id.cms_timer_days);
        hourTimer = (TimerView) itemView.findViewById(AppResources.id.cms_timer_hours);
        minuteTimer = (TimerView) itemView.findViewById(AppResources.id.cms_timer_minutes);
        secondTimer = (TimerView) itemView.findViewById(AppResources.id.cms_timer_seconds);
    }

    public final void updateTime(long now, boolean animate) {
        // A start time in the future, or an end time already reached, falls through to
        // hideContainer.
        if (startTime <= now) {
            long time = endTime - now;
            if (time > 0) {
                showContainer();

                // Peels off each unit in turn: 90,061,000 ms gives 1 day, leaving 3,661,000; then
                // 1 hour, leaving 61,000; then 1 minute, leaving 1,000; then 1 second. Leftover
                // milliseconds are dropped, and days has no upper limit.
                long days = TimeUnit.MILLISECONDS.toDays(time);
                time -= TimeUnit.DAYS.toMillis(days);
                long hours = TimeUnit.MILLISECONDS.toHours(time);
                time -= TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
                time -= TimeUnit.MINUTES.toMillis(minutes);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(time);
                updateUnits(days, hours, minutes, seconds, animate);
                // The return keeps the visible path from reaching the hide call below.
                return;
            }
        }
        hideContainer();
    }

    private void applyBackgroundColor(int color) {
        dayTimer.setBackgroundColor(color);
        hourTimer.setBackgroundColor(color);
        minuteTimer.setBackgroundColor(color);
        secondTimer.setBackgroundColor(color);
    }

    private void applyTextColor(int color) {
        dayTimer.setTextColor(color);
        hourTimer.setTextColor(color);
        minuteTimer.setTextColor(color);
        secondTimer.setTextColor(color);
    }

    private void updateUnits(long days, long hours, long minutes, long seconds, boolean animate) {
        dayTimer.setTime(days, animate);
        hourTimer.setTime(hours, animate);
        minuteTimer.setTime(minutes, animate);
        secondTimer.setTime(seconds, animate);
    }

    /**
     * Collapses the block to zero height instead of removing it; showContainer undoes this by
     * setting WRAP_CONTENT again.
     */
    private void hideContainer() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = 0;
        container.setLayoutParams(params);
    }

    private void showContainer() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(params);
    }
}
