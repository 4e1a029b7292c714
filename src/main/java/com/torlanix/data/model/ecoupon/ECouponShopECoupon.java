/*
 * Holds an ArrayList of ECouponDetail, one entry for each coupon the shop offers.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/**
 * The e-coupons of one shop.
 */
public class ECouponShopECoupon {
    public ArrayList<ECouponDetail> ECouponList;
}
