/*
 * Groups plain value holders for share data, and the private constructor keeps the outer class
 * from being created. CouponContent keeps the context along with the shop name, coupon name and
 * coupon id, all final and set once.
 */
package com.torlanix.share;

import android.content.Context;

/**
 * What a share of a page names, by the kind of page.
 */
public final class ShareContents {

    private ShareContents() {
    }

    /**
     * A shop coupon: the shop's and the coupon's names and the coupon's id.
     */
    public static final class CouponContent {
        public final Context context;
        public final String shopName;
        public final String couponName;
        public final int couponId;

        public CouponContent(Context context, String shopName, String couponName, int couponId) {
            this.context = context;
            this.shopName = shopName;
            this.couponName = couponName;
            this.couponId = couponId;
        }
    }
}
