/*
 * Builds one coupon history row as a rounded, raised card from a layout. Its text and barcode
 * views are public fields for a caller to fill. Two enums turn raw strings into state and source
 * values, and fall back to Unknown for anything they do not match. A tap on the card is passed on
 * as the couponId and pointsRequired of couponItem, so couponItem must be set before the row can
 * be tapped.
 */
package com.torlanix.module.coupon.ui.history.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.Coupon;

public final class HistoryItemView extends CardView {

    public TextView mDateText;
    public TextView mTimeText;
    public TextView mCouponNameText;
    public TextView mStateText;
    public ImageView mBarcodeImage;
    public Coupon couponItem;

    public HistoryItemView(Context context) {
        super(context);
        inflate(getContext(), CouponR.layout.coupon_history_item_history_view, this);
        // Gives the card the full width of its parent and a height taken from its content.
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setRadius(DisplayUtils.dpToPx(5f, getResources().getDisplayMetrics()));
        // Elevation is set only from API 21 (Lollipop), where View.setElevation exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(DisplayUtils.dpToPx(2f, getResources().getDisplayMetrics()));
        }
        mDateText = findViewById(CouponR.id.coupon_history_item_date);
        mTimeText = findViewById(CouponR.id.coupon_history_item_time);
        mCouponNameText = findViewById(CouponR.id.coupon_history_item_coupon_name);
        mStateText = findViewById(CouponR.id.coupon_history_item_state);
        mBarcodeImage = findViewById(CouponR.id.coupon_history_item_barcode);
    }

    public enum StateType {
        Online,
        Offline,
        Unknown;

        /**
         * valueOf needs the exact constant name, so "Online" gives Online, while "online", any
         * other text or null gives Unknown.
         */
        public static StateType parse(String s) {
            if (s != null) {
                try {
                    return StateType.valueOf(s);
                } catch (IllegalArgumentException e) {
                    return StateType.Unknown;
                }
            }

            return StateType.Unknown;
        }
    }

    public enum SourceType {
        Web,
        iOSApp,
        AndroidApp,
        LocationWizard,
        Unknown;

        /**
         * Same rule as StateType.parse: "AndroidApp" maps to AndroidApp, and anything else,
         * including null, maps to Unknown.
         */
        public static SourceType parse(String s) {
            if (s != null) {
                try {
                    return SourceType.valueOf(s);
                } catch (IllegalArgumentException e) {
                    return SourceType.Unknown;
                }
            }

            return SourceType.Unknown;
        }
    }

    /**
     * Replaces any click listener on the card. The coupon fields are read when the tap happens, so
     * a later change to couponItem is picked up.
     */
    public final void setOnCouponHistoryItemClickListener(final OnItemClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(couponItem.couponId, couponItem.pointsRequired);
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(int couponid, int pointsRequired);
    }
}
