/*
 * Holds only the coupon. It is a plain ListItem, not a CouponListItem, so it carries no selected
 * flag.
 */
package com.torlanix.module.coupon.ui.use.online.listitem;

import com.torlanix.module.coupon.model.ECouponDetail2;

/** The rule, limit and end time shown under the chosen coupon. */
public final class CouponInformationListItem implements ListItem {
    public final ECouponDetail2 coupon;

    public CouponInformationListItem(ECouponDetail2 coupon) {
        this.coupon = coupon;
    }
}
