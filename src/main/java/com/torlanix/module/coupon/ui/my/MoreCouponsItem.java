/*
 * Stateless row that carries no data; its view type alone tells the list what to draw.
 */
package com.torlanix.module.coupon.ui.my;

import com.torlanix.module.coupon.ui.list.model.CouponListItem;

/** The "more coupons" row at the end of my coupons (view type 2). */
public final class MoreCouponsItem implements CouponListItem {
    @Override
    public int getViewType() {
        return 2;
    }
}
