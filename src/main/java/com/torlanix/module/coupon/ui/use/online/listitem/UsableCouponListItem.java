/*
 * Has the same fields as UnusableCouponListItem; the two differ only in their class.
 */
package com.torlanix.module.coupon.ui.use.online.listitem;

import com.torlanix.module.coupon.model.ECouponDetail2;

/** A coupon the order can use. */
public final class UsableCouponListItem extends CouponListItem {
    public UsableCouponListItem(ECouponDetail2 coupon) {
        super(coupon);
    }
}
