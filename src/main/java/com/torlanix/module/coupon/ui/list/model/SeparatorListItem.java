/*
 * Row that holds only its title text; CouponListPresenter adds one before the invalid coupons.
 */
package com.torlanix.module.coupon.ui.list.model;

/** A section title row (view type 0). */
public final class SeparatorListItem implements CouponListItem {
    public final String text;

    public SeparatorListItem(String text) {
        this.text = text;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
