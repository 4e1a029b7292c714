/*
 * Wraps one PromotionDiscountList as a promotion-list row. The start and end times are not stored
 * but read from the wrapped object again on each call, so they follow any change to it.
 */
package com.torlanix.module.promotion.ui.list.model;

import com.torlanix.data.model.promotion.discount.PromotionDiscountList;

/**
 * A promotion row with its start and end as milliseconds.
 */
public final class TimedPromotionDiscount implements PromotionDiscountData {
    public final PromotionDiscountList promotion;

    public TimedPromotionDiscount(PromotionDiscountList promotion) {
        this.promotion = promotion;
    }

    public long getStartTime() {
        return promotion.getStartDateTime().getTimeLong();
    }

    public long getEndTime() {
        return promotion.getEndDateTime().getTimeLong();
    }
}
