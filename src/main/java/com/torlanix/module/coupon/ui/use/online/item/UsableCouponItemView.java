/*
 * Inflates the row layout for a coupon the user can pick, applies theme colors to the price,
 * detail link and offline tag, and reports taps to an OnlineCouponItemClickListener. A tap
 * anywhere on the row reports the coupon and its position. A tap on the detail link reports only
 * the coupon. The holder fills coupon, position and the public views on each bind, and
 * setOnOnlineCouponItemClickListener supplies the listener separately.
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

public final class UsableCouponItemView extends LinearLayout {
    public ImageView iconImage;
    public TextView titleText;
    View bgView;
    public TextView priceText;
    TextView detailText;
    public RadioButton radioButton;
    OnlineCouponItemClickListener listener;
    public LinearLayout offlineTagLayout;
    TextView tagText;
    ImageView tagIcon;
    /**
     * Written by the holder on bind and read only when a click fires, so both handlers use the
     * coupon bound last.
     */
    public ECouponDetail2 coupon;

    /**
     * Adapter position from the last bind, sent with row clicks.
     */
    public int  position;

    public UsableCouponItemView(Context context) {
        super(context);

        inflate(context, R.layout.coupon_online_use_item_usable_layout, this);
        iconImage = findViewById(R.id.coupon_online_use_item_icon_img);
        titleText = findViewById(R.id.coupon_online_use_item_title);
        bgView = findViewById(R.id.coupon_online_use_item_bg);
        priceText = findViewById(R.id.coupon_online_use_item_price);
        detailText = findViewById(R.id.coupon_online_use_item_to_detail_tv);
        radioButton = findViewById(R.id.coupon_online_use_item_radio_btn);
        offlineTagLayout = findViewById(R.id.coupon_online_use_item_offline_tag_layout);
        tagText = findViewById(R.id.tv_coupon_list_item_use_tag_text);
        tagIcon = findViewById(R.id.iv_coupon_list_item_use_tag_location);

        // Each CmsColorSettings getter here takes a color resource from this module as its
        // argument, and the same result is reused for tint and text so related parts match.
        priceText.setTextColor(CmsColorSettings.getInstance()
                .getRegularBlack20(getResources().getColor(R.color.bg_item_checkout)));
        Drawable detailIcon = ThemeTintHelper
                .tintDrawableResource(R.drawable.icon_arrow_small, CmsColorSettings.getInstance()
                                .getRegularBlue(getResources().getColor(R.color.bg_item_checkout)),
                        CmsColorSettings.getInstance()
                                .getRegularBlue(getResources().getColor(R.color.bg_item_checkout)));
        detailText.setCompoundDrawablesWithIntrinsicBounds(null, null, detailIcon, null);
        detailText.setTextColor(CmsColorSettings.getInstance()
                .getRegularBlue(getResources().getColor(R.color.bg_item_checkout)));

        // The offline tag uses red alpha-8 for its background and red alpha-60 for its text and
        // store icon.
        Drawable tagBackground = ThemeTintHelper
                .tintDrawableResource(R.drawable.bg_coupon_offline_tag_valid, CmsColorSettings.getInstance()
                                .getRegularRedAlpha8(getResources().getColor(R.color.tag_coupon_background)),
                        CmsColorSettings.getInstance()
                                .getRegularRedAlpha8(getResources().getColor(R.color.tag_coupon_background)));
        offlineTagLayout.setBackground(tagBackground);
        tagText.setTextColor(CmsColorSettings.getInstance()
                .getRegularRedAlpha60(getResources().getColor(R.color.white)));
        Drawable icon = ThemeTintHelper
                .tintDrawableResource(R.drawable.icon_store_for_coupon, CmsColorSettings.getInstance()
                                .getRegularRedAlpha60(getResources().getColor(R.color.white)),
                        CmsColorSettings.getInstance()
                                .getRegularRedAlpha60(getResources().getColor(R.color.white)));
        tagIcon.setImageDrawable(icon);



        // The radio button has no listener here; a row tap goes to the listener, and the holder
        // sets the checked state from the list item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws NullPointerException if no listener has been set.
                listener.onCouponClick(coupon, position);
            }
        });

        // The detail link handles its own click, so tapping it does not also fire the row's click
        // handler.
        detailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponDetailClick(coupon);
            }
        });
    }

    public void setOnOnlineCouponItemClickListener(OnlineCouponItemClickListener listener) {
        this.listener = listener;
    }
}
