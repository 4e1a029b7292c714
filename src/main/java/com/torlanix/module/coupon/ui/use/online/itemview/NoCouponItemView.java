/*
 * Inflates the no-coupon layout into itself and makes the whole row the tap target. Before taps
 * arrive, the holder must write the position field and the list's owner must set the listener.
 */
package com.torlanix.module.coupon.ui.use.online.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.use.online.OnlineCouponItemClickListener;

/**
 * Selectable row for ordering without a coupon; tapping it reports a null coupon and its position.
 */
public final class NoCouponItemView extends LinearLayout {
    public RadioButton radioButton;
    OnlineCouponItemClickListener listener;
    /**
     * NoCouponViewHolder.bind writes this on every bind, so a tap reports the row's current
     * adapter position.
     */
    public int position;

    public NoCouponItemView(Context context) {
        super(context);

        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, which is why findViewById below can find the radio button.
        inflate(context, R.layout.coupon_online_use_item_no_coupon, this);
        radioButton = findViewById(R.id.coupon_online_use_item_no_coupon_radio_btn);
        // The radio button only shows the state; the row takes the tap.
        radioButton.setClickable(false);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setOnOnlineCouponItemClickListener before the
                // first tap; if it is still unset, this line throws a NullPointerException.
                listener.onCouponClick(null, position);
            }
        });
    }

    public void setOnOnlineCouponItemClickListener(OnlineCouponItemClickListener listener) {
        this.listener = listener;
    }
}
