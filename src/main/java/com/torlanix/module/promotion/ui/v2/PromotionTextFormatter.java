/*
 * Turns a promotion's condition list into a multi-line rule description. The promotion's type and
 * discount type pick one of four text shapes: quantity with a fixed discount, quantity with a
 * rate, total price with a fixed discount, or total price with a rate. Each condition fills that
 * shape with its own numbers, and the lines are joined with newlines.
 */
package com.torlanix.module.promotion.ui.v2;

import android.content.Context;

import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.promotion.v2.PromotionConditionList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.promotion.PromotionResources;

public final class PromotionTextFormatter {

    /**
     * The type checks depend only on the promotion, not on the condition, so every condition of
     * one promotion goes through the same branch. A promotion with an empty condition list yields
     * an empty string.
     */
    public static String buildDescription(Context context, PromotionV2Data promotion) {
        final StringBuilder stringBuilder = new StringBuilder();

        String promotionType = promotion.getTypeDef();
        String promotionSubType = promotion.getDiscountTypeDef();
        int conditionSize = promotion.getConditionList().size();
        // Counts only the conditions that produced text; the separator check below compares it
        // with the list size.
        int count = 0;
        for (PromotionConditionList condition : promotion.getConditionList()) {
            if (PromotionTypeChecker.isTotalQtyDiscountPrice(promotionType, promotionSubType)
                    || PromotionTypeChecker.isTotalQtyV2DiscountPrice(promotionType, promotionSubType)) {
                PriceFormatter discountPrice = PriceFormatHelper.createFormatter(condition.getDiscountPrice());
                // Set so the formatted amount keeps its currency symbol inside the sentence.
                discountPrice.keepCurrencySymbol = true;
                stringBuilder.append(context.getString(
                        PromotionResources.StringResources.strings_promote_total_qty_discount_price,
                        String.valueOf(condition.getTotalQty()),
                        discountPrice.toString()));
                count++;

            } else if (PromotionTypeChecker.isTotalQtyDiscountRate(promotionType, promotionSubType)
                    || PromotionTypeChecker.isTotalQtyV2DiscountRate(promotionType, promotionSubType)) {
                stringBuilder.append(context.getString(
                        PromotionResources.StringResources.strings_promote_total_qty_discount_rate,
                        String.valueOf(condition.getTotalQty()),
                        ECouponUtils.getDiscountPercentText(context, condition.getDiscountRate())));
                count++;

            } else if (PromotionTypeChecker.isTotalPriceDiscountPrice(promotionType, promotionSubType)
                    || PromotionTypeChecker.isTotalPriceV2DiscountPrice(promotionType, promotionSubType)) {
                PriceFormatter totalPrice = PriceFormatHelper.createFormatter(condition.getTotalPrice());
                totalPrice.keepCurrencySymbol = true;
                String totalPriceText = totalPrice.toString();
                PriceFormatter discountPrice = PriceFormatHelper.createFormatter(condition.getDiscountPrice());
                discountPrice.keepCurrencySymbol = true;
                stringBuilder.append(context.getString(
                        PromotionResources.StringResources.strings_promote_total_price_discount_price,
                        totalPriceText,
                        discountPrice.toString()));
                count++;

            } else if (PromotionTypeChecker.isTotalPriceDiscountRate(promotionType, promotionSubType)
                    || PromotionTypeChecker.isTotalPriceV2DiscountRate(promotionType, promotionSubType)
                    || PromotionTypeChecker.isCrmTierDiscountRate(promotionType, promotionSubType)) {
                // A threshold no larger than the rounding unit uses the sentence that carries no
                // price. For example, with a rounding unit of 1, a total price of 1 takes the
                // second string and a total price of 100 takes the first.
                if (isPriceOverLimit(condition.getTotalPrice())) {
                    PriceFormatter totalPrice = PriceFormatHelper.createFormatter(condition.getTotalPrice());
                    totalPrice.keepCurrencySymbol = true;
                    stringBuilder.append(
                            context.getString(
                                    PromotionResources.StringResources.strings_promote_total_price_discount_rate,
                                    totalPrice.toString(),
                                    ECouponUtils.getDiscountPercentText(context, condition.getDiscountRate())));
                } else {
                    stringBuilder.append(
                            context.getString(
                                    PromotionResources.StringResources.strings_promote_one_dollar_discount_rate,
                                    ECouponUtils.getDiscountPercentText(context, condition.getDiscountRate())));
                }
                count++;

            }
            // With three matching conditions, count reaches 1, 2 and 3 in turn, so newlines follow
            // only the first two and no trailing newline is left.
            if (count != conditionSize) {
                stringBuilder.append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * The comparison is strict, so a price equal to the rounding unit does not count as over the
     * limit.
     */
    private static boolean isPriceOverLimit(double price) {
        return price > PriceFormatHelper.getRoundingUnit();
    }
}
