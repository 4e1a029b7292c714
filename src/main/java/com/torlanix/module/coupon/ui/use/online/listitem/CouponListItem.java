/*
 * Base class of the usable, unusable and no-coupon rows. The selected flag starts false and is the
 * only field that can change; NoCouponViewHolder copies it into the radio button.
 */
package com.torlanix.module.coupon.ui.use.online.listitem;

import com.torlanix.module.coupon.model.ECouponDetail2;

/** A row that can be chosen: a coupon, or no coupon at all when coupon is null. */
public class CouponListItem implements ListItem {
    public final ECouponDetail2 coupon;
    public boolean selected;

    public CouponListItem(ECouponDetail2 coupon) {
        this.coupon = coupon;
    }
}
