/*
 * Wraps one coupon as a list row whose view type is 2, between the exchangeable row (1) and the
 * invalid row (3).
 */
package com.torlanix.module.coupon.ui.point.item;

import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

public final class NotEnoughItem implements CouponListItem {
    public final ECoupon2 coupon;

    public NotEnoughItem(ECoupon2 coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
