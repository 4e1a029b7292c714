/*
 * This row's selected flag drives the no-coupon radio button, through NoCouponViewHolder.bind.
 */
package com.torlanix.module.coupon.ui.use.online.listitem;

import com.torlanix.module.coupon.model.ECouponDetail2;

/** The row for ordering without a coupon. */
public final class NoCouponListItem extends CouponListItem {
    public NoCouponListItem(ECouponDetail2 coupon) {
        super(coupon);
    }
}
