/*
 * Static helpers for eCoupons. They cover a feature switch read from AppConfig, TypeDef
 * classification by case-insensitive comparison with fixed type names, an inclusive period check,
 * and text for dates, discounts and prices. ECouponDialogManager uses the type checks, the period
 * check and the price text. SalePageActivityBuilder uses isClaimableType to keep only claimable
 * eCoupons.
 */
package com.torlanix.ecoupon;

import android.content.Context;

import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.ZHLangHelper;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.IECoupon;

import common.base.res.values.R;

import java.text.DecimalFormat;
import java.util.Date;

public final class ECouponUtils {

    /**
     * Public and assignable, and isByPercentType compares against discountTypePercent. Reassigning
     * it changes percent matching everywhere.
     */
    public static String discountTypePercent = "bypercent";
    public static String discountTypePrice = "byprice";

    /**
     * Format date
     */
    public static String formatDate(Context context, Date date) {
        // The pattern comes from the date_format_yyyy_mm_dd resource, so the output follows that
        // resource's value.
        return DateUtils
                .formatTime(date.getTime(), context.getString(R.string.date_format_yyyy_mm_dd));
    }

    public static boolean isFeatureEnabled() {
        return AppConfig.getInstance().hasECoupon();
    }

    /**
     * Inclusive at both ends, and time must be on the same millisecond scale as getTimeLong.
     */
    public static boolean isInPeriod(long time, ECouponDetail eCouponDetail) {
        long startTime = eCouponDetail.StartDateTime.getTimeLong();
        long endTime = eCouponDetail.EndDateTime.getTimeLong();
        return time >= startTime && time <= endTime;
    }

    /**
     * TypeDef must be non-null because it is lowercased before comparison. Case is ignored, so
     * BYPERCENT also matches.
     */
    public static boolean isByPercentType(String TypeDef) {
        return TypeDef.toLowerCase().equals(discountTypePercent);
    }

    /**
     * Draw-out types are drawout, opencard and birthday in any case. Only these can become
     * ECouponDialogManager's draw-out dialog.
     */
    public static boolean isDrawOutType(String TypeDef) {
        return TypeDef.toLowerCase().equals("drawout")
                || TypeDef.toLowerCase().equals("opencard")
                || TypeDef.toLowerCase().equals("birthday");
    }

    public static boolean isFirstDownloadType(String TypeDef) {
        return TypeDef.toLowerCase().equals("firstdownload");
    }

    /**
     * The same set as isDrawOutType plus firstdownload and code.
     */
    public  static  boolean isClaimableType(String TypeDef) {
        return TypeDef.toLowerCase().equals("drawout")
                || TypeDef.toLowerCase().equals("opencard")
                || TypeDef.toLowerCase().equals("birthday")
                || TypeDef.toLowerCase().equals("firstdownload")
                || TypeDef.toLowerCase().equals("code");
    }

    public static String getDiscountText(Context context, IECoupon eCoupon) {
        // Render deduct price or percent
        if (eCoupon.getDiscountTypeDef() != null && ECouponUtils
                .isByPercentType(eCoupon.getDiscountTypeDef())) {
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(eCoupon.getECouponMaxDiscountLimit());
            priceFormatter.keepCurrencySymbol = true;
            return priceFormatter.toString();
        } else {
            double discountPercent = 100 * eCoupon.getECouponMaxDiscountLimit();
            DecimalFormat decim = new DecimalFormat("0");
            String text = decim.format(discountPercent);
            return context.getString(AppResources.StringIds.common_percent, text);
        }
    }

    /**
     * By-percent eCoupons render the getDiscountPercentText result inside the
     * shop_home_ecoupon_discount string. All others, including a null discount type, render
     * getDiscountPrice with its currency symbol.
     */
    public static String getPriceText(Context context, IECoupon eCoupon) {
        // Render deduct price or percent
        if (eCoupon.getDiscountTypeDef() != null && ECouponUtils
                .isByPercentType(eCoupon.getDiscountTypeDef())) {
            String text =
                    getDiscountPercentText(context, eCoupon.getDiscountPercent());
            return context.getString(AppResources.StringIds.shop_home_ecoupon_discount, text);
        } else {
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(eCoupon.getDiscountPrice());
            priceFormatter.keepCurrencySymbol = true;
            return priceFormatter.toString();
        }
    }

    public static String getDiscountPercentText(Context context, double discountPercent) {
        String discountPercentText;

        String langCode = ZHLangHelper.getLocale(context.getResources()).getLanguage();

        if (langCode.equals("")) {
            discountPercentText = String.valueOf((int) (discountPercent * 100));
            // Remove every zero digit
            discountPercentText = discountPercentText.replace("0", "");
        } else { // Other language
            // The cast truncates toward zero. Example: 0.25 gives 25, so the text is 75.
            int percent = (int) (100 * discountPercent);
            discountPercentText = String.valueOf(100 - percent);
        }
        return discountPercentText;
    }
}
