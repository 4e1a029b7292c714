/*
 * Inflates the row layout for a coupon that cannot be applied, tints its detail link and reason
 * icon, and forwards taps on the detail link to an OnlineCouponItemClickListener. The holder
 * writes the coupon and the visible texts into the public fields. The listener comes from
 * setOnOnlineCouponItemClickListener.
 */
package com.torlanix.module.coupon.ui.use.online.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.ui.use.online.OnlineCouponItemClickListener;
import com.torlanix.theme.ThemeTintHelper;

public final class UnusableCouponItemView extends LinearLayout {
    public ImageView iconImage;
    public TextView titleText;
    public TextView reasonText;
    public TextView priceText;
    TextView detailText;
    RadioButton radioButton;
    OnlineCouponItemClickListener listener;
    public LinearLayout offlineTagLayout;

    /**
     * Set by the holder on each bind and read when the detail link is tapped, so the listener gets
     * the coupon bound at that moment.
     */
    public ECouponDetail2 coupon;

    public UnusableCouponItemView(Context context) {
        super(context);

        inflate(context, R.layout.coupon_online_use_item_unusable_layout, this);
        iconImage = findViewById(R.id.coupon_online_use_item_icon_img);
        titleText = findViewById(R.id.coupon_online_use_item_title);
        reasonText = findViewById(R.id.coupon_online_use_unuseable_reason);
        priceText = findViewById(R.id.coupon_online_use_item_price);
        detailText = findViewById(R.id.coupon_online_use_item_to_detail_tv);
        radioButton = findViewById(R.id.coupon_online_use_item_radio_btn);
        offlineTagLayout = findViewById(R.id.coupon_online_use_item_offline_tag_layout);
        // The same theme blue, computed from the bg_item_checkout color, is used for both tint
        // arguments and for the link text, so arrow and text match.
        Drawable detailIcon = ThemeTintHelper
                .tintDrawableResource(R.drawable.icon_arrow_small, CmsColorSettings.getInstance()
                                .getRegularBlue(getResources().getColor(R.color.bg_item_checkout)),
                        CmsColorSettings.getInstance()
                                .getRegularBlue(getResources().getColor(R.color.bg_item_checkout)));
        detailText.setCompoundDrawablesWithIntrinsicBounds(null, null, detailIcon, null);
        detailText.setTextColor(CmsColorSettings.getInstance()
                        .getRegularBlue(getResources().getColor(R.color.bg_item_checkout)));

        detailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap; with none set this throws
                // NullPointerException.
                listener.onCouponDetailClick(coupon);
            }
        });

        // Disabled because this row cannot be chosen; this class sets no checked state.
        radioButton.setEnabled(false);

        // The reason icon is tinted with one fixed resource color rather than the theme blue used
        // for the link.
        ImageView missed = findViewById(R.id.coupon_online_use_unuseable_reason_icon);
        int color = getResources().getColor(R.color.cms_color_black_40);
        ThemeTintHelper.tintImage(missed, color, color);
    }

    public void setOnOnlineCouponItemClickListener(OnlineCouponItemClickListener listener) {
        this.listener = listener;
    }
}
