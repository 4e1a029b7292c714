/*
 * A row of view type 5 holding the whole PromotionV2Detail; PromotionInfoItem and
 * PromotionRuleItem hold the same type, so only the view type tells the three apart.
 */
package com.torlanix.module.promotion.ui.v2.item;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

/**
 * The promotion's title row.
 */
public class PromotionDetailItem implements PromotionListItem {
    public final PromotionV2Detail promotion;

    public PromotionDetailItem(PromotionV2Detail promotion) {
        this.promotion = promotion;
    }

    @Override
    public int getViewType() {
        return 5;
    }
}
