/*
 * Outer list with one ECouponShopECoupon per shop; ECouponListResponse inherits it.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/**
 * E-coupon lists grouped by shop.
 */
public class ECouponShopECouponList {
    public ArrayList<ECouponShopECoupon> ShopECouponList;
}
