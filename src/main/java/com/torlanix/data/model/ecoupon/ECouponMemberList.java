/*
 * The data comes in two levels: the outer ECouponList has one entry per shop, and each entry has
 * its own ECouponList of coupon details.
 */
package com.torlanix.data.model.ecoupon;

import java.util.List;

/**
 * The member's e-coupons, grouped by shop.
 */
public class ECouponMemberList {
    public String ReturnCode;
    public List<ECouponMemberShopList> ECouponList;

    public static class ECouponMemberShopList {
        public List<ECouponCouponDetail> ECouponList;
    }
}
