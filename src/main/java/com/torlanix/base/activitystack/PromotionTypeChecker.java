/*
 * Classifies promotions by comparing type and discount strings with enum constant names, and
 * combines those checks into groups such as quantity, total-price, advanced, simple, fixed-amount
 * and rate discounts. groupPromotions uses them to keep promotions that are currently in their
 * date range and of a known kind. getShortLabel shortens long label text to a localized fallback
 * string.
 */
package com.torlanix.base.activitystack;

import android.content.Context;

import app.base.res.generated.R;

import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.promotion.DiscountType;
import com.torlanix.promotion.ThresholdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Related to {@link Promotion}
 */
public final class PromotionTypeChecker {

    /**
     * 門市活動。商品數量超過門檻 定價銷售(商品階梯)
     *
     * @param promotionType Promotion type.
     * @param discountType  Discount type.
     * @return Whether the types match.
     */
    public static boolean isReachQtyFixedPrice(String promotionType, String discountType) {
        // The constant name is the receiver of equals, so a null type or discount string returns
        // false instead of throwing.
        return ThresholdType.ReachQty.name().equals(promotionType) &&
                DiscountType.FixedPrice.name().equals(discountType);
    }

    /**
     * 購物車。滿件數XX折結帳
     */
    public static boolean isTotalQtyDiscount(String promotionType, String discountType) {
        // Matches either the basic or the V2 quantity threshold, each with a fixed-amount or rate
        // discount.
        return isTotalQtyDiscountPrice(promotionType, discountType) ||
                isTotalQtyDiscountRate(promotionType, discountType) ||
                isTotalQtyV2DiscountPrice(promotionType, discountType) ||
                isTotalQtyV2DiscountRate(promotionType, discountType);
    }

    /**
     * 購物車。滿額XX折結帳
     */
    public static boolean isTotalPriceDiscount(String promotionType, String discountType) {
        return isTotalPriceDiscountPrice(promotionType, discountType) ||
                isTotalPriceDiscountRate(promotionType, discountType) ||
                isTotalPriceV2DiscountPrice(promotionType, discountType) ||
                isTotalPriceV2DiscountRate(promotionType, discountType);
    }

    /**
     * 購物車。滿額XX折(金額)結帳
     */
    public static boolean isTotalPriceDiscountPrice(String promotionType, String discountType) {
        return ThresholdType.TotalPrice.name().equals(promotionType) &&
                DiscountType.DiscountPrice.name().equals(discountType);
    }

    /**
     * 購物車。滿額XX進階會員獨享活動 - 折(比例)結帳
     */
    public static boolean isCrmTierDiscountRate(String promotionType, String discountType) {
        return ThresholdType.CrmMemberTierTotalPrice.name().equals(promotionType) &&
                DiscountType.DiscountRate.name().equals(discountType);
    }

    /**
     * 購物車。滿額XX折(比例)結帳
     */
    public static boolean isTotalPriceDiscountRate(String promotionType, String discountType) {
        return ThresholdType.TotalPrice.name().equals(promotionType) &&
                DiscountType.DiscountRate.name().equals(discountType);
    }

    /**
     * 購物車。滿件數XX折(金額)結帳
     */
    public static boolean isTotalQtyDiscountPrice(String promotionType, String discountType) {
        return ThresholdType.TotalQty.name().equals(promotionType) &&
                DiscountType.DiscountPrice.name().equals(discountType);
    }

    /**
     * 購物車。滿件數XX折(比例)結帳
     */
    public static boolean isTotalQtyDiscountRate(String promotionType, String discountType) {
        return ThresholdType.TotalQty.name().equals(promotionType) &&
                DiscountType.DiscountRate.name().equals(discountType);
    }

    /**
     * 購物車。(進階)滿件數XX折(金額)結帳
     */
    public static boolean isTotalQtyV2DiscountPrice(String promotionType, String discountType) {
        return ThresholdType.TotalQtyV2.name().equals(promotionType) &&
                DiscountType.DiscountPrice.name().equals(discountType);
    }

    /**
     * 購物車。(進階)滿件數XX折(比例)結帳
     */
    public static boolean isTotalQtyV2DiscountRate(String promotionType, String discountType) {
        return ThresholdType.TotalQtyV2.name().equals(promotionType) &&
                DiscountType.DiscountRate.name().equals(discountType);
    }

    /**
     * 購物車。(進階) 滿額XX折(金額)結帳
     */
    public static boolean isTotalPriceV2DiscountPrice(String promotionType, String discountType) {
        return ThresholdType.TotalPriceV2.name().equals(promotionType) &&
                DiscountType.DiscountPrice.name().equals(discountType);
    }

    /**
     * 購物車。(進階) 滿額XX折(比例)結帳
     */
    public static boolean isTotalPriceV2DiscountRate(String promotionType, String discountType) {
        return ThresholdType.TotalPriceV2.name().equals(promotionType) &&
                DiscountType.DiscountRate.name().equals(discountType);
    }

    /**
     * 購物車。滿額活動贈品
     */
    public static boolean isTotalPriceFreeGift(String promotionType, String discountType) {
        return ThresholdType.TotalPrice.name().equals(promotionType) &&
                DiscountType.FreeGift.name().equals(discountType);
    }

    /**
     * 進階活動 (V2 滿額 / 滿件數 或進階會員獨享活動)
     */
    public static boolean isAdvancedDiscount(String promotionType, String discountType) {
        // Five combinations in all. isSimpleDiscount covers none of them, and the member-tier
        // threshold only appears with a rate discount.
        return isTotalPriceV2DiscountPrice(promotionType, discountType) ||
                isTotalPriceV2DiscountRate(promotionType, discountType) ||
                isTotalQtyV2DiscountPrice(promotionType, discountType) ||
                isTotalQtyV2DiscountRate(promotionType, discountType) ||
                isCrmTierDiscountRate(promotionType, discountType);
    }

    /**
     * 簡單的活動
     */
    public static boolean isSimpleDiscount(String promotionType, String discountType) {
        // Free gift is a simple type only; nothing here classes it as advanced, price or rate.
        return isReachQtyFixedPrice(promotionType, discountType) ||
                isTotalPriceDiscountPrice(promotionType, discountType) ||
                isTotalPriceDiscountRate(promotionType, discountType) ||
                isTotalQtyDiscountPrice(promotionType, discountType) ||
                isTotalQtyDiscountRate(promotionType, discountType) ||
                isTotalPriceFreeGift(promotionType, discountType);
    }

    /**
     * Every accepted promotion goes into one list under the key "NormalPromotion". The map always
     * has that key, even for null or empty input, and its list keeps the input order.
     */
    public static Map<String, ArrayList<Promotion>> groupPromotions(List<Promotion> promotions) {
        ArrayList<Promotion> NormalPromotionList = new ArrayList<>();
        Map<String, ArrayList<Promotion>> promotionMap = new HashMap<>();

        if (promotions != null) {
            for (Promotion promotion : promotions) {

                // Each promotion needs non-null start and end date objects; promotions
                // DateUtils.isInRange rejects for the current time are skipped.
                long start = promotion.getStartDateTime().getTimeLong();
                long end = promotion.getEndDateTime().getTimeLong();
                if (!DateUtils.isInRange(start, end)) {
                    continue;
                }

                // Promotion-engine items are kept whatever their type. Other items are kept only
                // if they match a known type, and the rest are dropped.
                if (promotion.isPromotionEngine()) {
                    NormalPromotionList.add(promotion);
                } else if (PromotionTypeChecker.isCrmTierDiscountRate(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name()))  {
                    NormalPromotionList.add(promotion);
                } else if (PromotionTypeChecker.isTotalPriceDiscount(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name()) ||
                        PromotionTypeChecker.isTotalQtyDiscount(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                    NormalPromotionList.add(promotion);
                } else if (PromotionTypeChecker.isTotalPriceFreeGift(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                    NormalPromotionList.add(promotion);
                } else if (PromotionTypeChecker.isReachQtyFixedPrice(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                    NormalPromotionList.add(promotion);
                }

            }
        }
        promotionMap.put("NormalPromotion", NormalPromotionList);

        return promotionMap;

    }

    /**
     * Labels starting with an ASCII letter or digit may have up to 6 characters and others up to
     * 4; longer ones become the loyalty string. For example, "20%Off" (6) is kept but "118Promo"
     * (8) is replaced. Calling this with a null labelName throws.
     */
    public static String getShortLabel(Context context, String labelName) {
        // If the header string start with a alphanumeric character (like word AB,
        // 20%Off, 118Promo)
        if (labelName.matches("^[a-zA-Z0-9]+.*")) {
            if (labelName.length() > 6) {
                labelName = context.getString(R.string.loyalty);
            }
        }
        // If the string start with a non-alphanumeric character
        // (Chinese/Korean/Japanese characters)
        else if (labelName.length() > 4) {
            labelName = context.getString(R.string.loyalty);
        }
        return labelName;
    }

    // --- promo ---

    /**
     * A discount of a fixed amount, on a total price or quantity threshold (simple or advanced).
     */
    public static boolean isPriceDiscount(String promotionType, String discountType) {
        // Fixed-amount counterpart of isRateDiscount; member-tier promotions never match because
        // they only pair with a rate discount.
        return isTotalPriceDiscountPrice(promotionType, discountType) ||
                isTotalQtyDiscountPrice(promotionType, discountType) ||
                isTotalPriceV2DiscountPrice(promotionType, discountType) ||
                isTotalQtyV2DiscountPrice(promotionType, discountType);
    }

    /**
     * A discount of a rate, on a total price, quantity or member-tier threshold (simple or advanced).
     */
    public static boolean isRateDiscount(String promotionType, String discountType) {
        return isTotalPriceDiscountRate(promotionType, discountType) ||
                isTotalQtyDiscountRate(promotionType, discountType) ||
                isTotalPriceV2DiscountRate(promotionType, discountType) ||
                isTotalQtyV2DiscountRate(promotionType, discountType) ||
                isCrmTierDiscountRate(promotionType, discountType);
    }
}
