/*
 * Styles a coupon action button from the coupon's start date. updateCouponState shows either a
 * disabled "used" state or an outlined check button. updateCouponButton shows either a red use
 * button or a disabled label giving days left or "soon". Each style builds a new rounded
 * GradientDrawable from getBaseBackgroundSetting, then sets text, enabled state and, for enabled
 * styles, the click listener. A ParseException from DateUtils is printed, and the button keeps its
 * earlier look.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.coupon.CouponUtils;
import com.torlanix.data.model.php.PhpCouponItem;

import java.text.ParseException;

public class CouponDetailBottomButton extends Button {

    public CouponDetailBottomButton(Context context, AttributeSet attr) {
        super(context, attr, 0);
    }

    /**
     * Disabled as used when the coupon has not started yet or its serial number origin type is the
     * Torlanix type; otherwise it becomes an outlined check button. On a date parse failure the
     * button is left unchanged.
     */
    public final void updateCouponState(final PhpCouponItem couponDetail, View.OnClickListener listener) {
        try {
            long todayTime = DateUtils.truncateToMinute(System.currentTimeMillis());
            long couponStartTime = DateUtils.parseDateTime(couponDetail.coupon.use_start_date);
            if (todayTime < couponStartTime || isOriginTypeUsed(couponDetail)) {
                setButtonDisable(AppResources.StringIds.btn_coupon_used);
                return;
            }
            setCheckButton(AppResources.StringIds.btn_coupon_check, listener);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the static CouponUtils.isTorlanixType with the coupon's serial number origin
     * type.
     */
    private static boolean isOriginTypeUsed(final PhpCouponItem couponDetail) {
        new CouponUtils();
        return CouponUtils.isTorlanixType(couponDetail.coupon.serial_number_origin_type);
    }

    public final void updateCouponButton(PhpCouponItem phpCouponItem, View.OnClickListener listener) {
        try {
            // Day difference between today's date and the start date; used only while the start
            // date-time is still ahead.
            int beginDay = DateUtils.daysBetween(DateUtils.truncateToDate(System.currentTimeMillis()),
                    DateUtils.parseDate(phpCouponItem.coupon.use_start_date));

            long todayShortTime = DateUtils.truncateToMinute(System.currentTimeMillis());
            long couponShortStartTime = DateUtils.parseDateTime(phpCouponItem.coupon.use_start_date);
            // Example: if the start is tomorrow at 10:00 and daysBetween gives 1, the button is
            // disabled with the remaining-day text formatted with 1. If the start is later today,
            // beginDay is 0 and the "soon" text shows. If beginDay is negative while the start is
            // still ahead, no branch runs and the button stays as it was.
            if (todayShortTime >= couponShortStartTime) {
                setUseButton(AppResources.StringIds.btn_coupon_use, listener);
            } else if (beginDay > 0) {
                setButtonDisable(getContext().getString(AppResources.StringIds.location_wizard_coupon_remain_day, beginDay));
            } else if (beginDay == 0) {
                setButtonDisable(AppResources.StringIds.location_wizard_coupon_soon_use);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setUseButton(@StringRes int stringId, View.OnClickListener listener) {
        GradientDrawable btnBackground = getBaseBackgroundSetting();
        // The fill comes from CmsColorSettings.getRegularRed, which is handed #ff5353; the text
        // colour is not set here, so it keeps any earlier value.
        btnBackground.setColor(CmsColorSettings.getInstance().getRegularRed(Color.parseColor("#ff5353")));

        setBackground(btnBackground);
        setText(stringId);
        setEnabled(true);
        setOnClickListener(listener);
    }

    public void setButtonDisable(@StringRes int stringId) {
        setButtonDisable(getContext().getString(stringId));
    }

    private void setButtonDisable(String text) {
        GradientDrawable btnBackground = getBaseBackgroundSetting();
        // The gray fill comes from CmsColorSettings, which is handed #cccccc; a disabled button
        // does not fire its click listener.
        btnBackground.setColor(CmsColorSettings.getInstance().getRegularGray86(Color.parseColor("#cccccc")));

        setBackground(btnBackground);
        setEnabled(false);
        setText(text);
    }

    private void setCheckButton(@StringRes int stringId, View.OnClickListener listener) {
        GradientDrawable btnBackground = getBaseBackgroundSetting();
        btnBackground.setColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.white));
        // The stroke width of 2 is in pixels, not dp.
        btnBackground.setStroke(2, ContextCompat.getColor(getContext(), AppResources.ColorResources.cms_color_regularRed));

        setBackground(btnBackground);
        setText(stringId);
        setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.cms_color_regularRed));
        setEnabled(true);
        setOnClickListener(listener);
    }

    @NonNull
    public GradientDrawable getBaseBackgroundSetting() {
        // Uses the application's display metrics, not the view's context, for the dp conversions.
        final DisplayMetrics displayMetrics = TorlaNixApp.application.getResources().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(5.0F, displayMetrics));
        // This becomes the drawable's intrinsic size, which a View uses as the minimum suggested
        // size of its background.
        gradientDrawable.setSize(DisplayUtils.dpToPx(320.0F, displayMetrics), DisplayUtils.dpToPx(44.0F, displayMetrics));

        return gradientDrawable;
    }
}
