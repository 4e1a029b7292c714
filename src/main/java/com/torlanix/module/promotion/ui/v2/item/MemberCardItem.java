/*
 * A row of view type 8 that carries just the tier name as given; the constructor stores it without
 * checks, so it may be null.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * The member-tier banner of a CRM member promotion: the name of the tier it is for.
 */
public class MemberCardItem implements PromotionListItem {
    public final String memberLevel;

    public MemberCardItem(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    @Override
    public int getViewType() {
        return 8;
    }
}
