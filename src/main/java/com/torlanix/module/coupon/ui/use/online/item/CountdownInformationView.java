/*
 * Row view that shows a coupon's spending rule, discount limit and end time, and can act as a
 * countdown observer. The holder fills its public fields. While the view is registered with the
 * CountdownManager, each onTick rewrites the end-time text until the view unregisters itself.
 */
package com.torlanix.module.coupon.ui.use.online.item;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.countdown.CountdownObserver;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.countdown.CountdownFormatter;

import java.lang.ref.WeakReference;

public final class CountdownInformationView extends ConstraintLayout implements CountdownObserver {

    public TextView ruleText;
    public TextView limitText;
    public TextView endTimeText;

    /**
     * Millisecond timestamp, set by the holder on every bind and compared in onTick.
     */
    public long            endTime;
    public CountdownManager countdownManager;
    /**
     * Created once per view, so every register and unregister call passes the same reference
     * object.
     */
    public WeakReference<CountdownObserver> listenerRef;

    public CountdownInformationView(Context context) {
        super(context);
        inflate(context, R.layout.coupon_online_use_item_information, this);
        ruleText = findViewById(R.id.coupon_online_use_item_information_rule);
        limitText = findViewById(R.id.coupon_online_use_item_information_limit);
        endTimeText = findViewById(R.id.coupon_online_use_item_information_endtime);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses a 37 dp left margin and 10 dp bottom padding, converted to pixels with the current
        // display density.
        lp.setMargins(DisplayUtils.dpToPx(37f, metrics), 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, DisplayUtils.dpToPx(10f, metrics));
        setBackground(getResources().getDrawable(R.drawable.bg_coupon_online_use_information));

        listenerRef = new WeakReference<CountdownObserver>(this);
    }

    @Override
    public void onTick(long leftTime) {
        // The tick value fills the argument the holder fills with the current time, so both paths
        // share one formatter call shape.
        String second = new CountdownFormatter().formatCountdown(endTime, leftTime);
        endTimeText.setText(getContext().getString(R.string.coupon_online_use_info_countdown, second));
        // Stop receiving ticks once the end time has passed
        if (endTime < leftTime) {
            // countdownManager must be set, since this line runs without a null check.
            countdownManager.unregisterObserver(listenerRef);
        }
    }

    public void setCountdownManager(CountdownManager countdownManager) {
        this.countdownManager = countdownManager;
    }
}
