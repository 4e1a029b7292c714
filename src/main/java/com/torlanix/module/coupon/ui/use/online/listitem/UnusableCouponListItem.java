/*
 * Inherits the coupon and the selected flag from CouponListItem; only its class sets it apart from
 * a usable row.
 */
package com.torlanix.module.coupon.ui.use.online.listitem;

import com.torlanix.module.coupon.model.ECouponDetail2;

/** A coupon the order cannot use; it can only be looked at. */
public final class UnusableCouponListItem extends CouponListItem {
    public UnusableCouponListItem(ECouponDetail2 coupon) {
        super(coupon);
    }
}
