/*
 * Adds the reply's ReturnCode, Message and flat Data list to the inherited ShopECouponList, so one
 * parsed answer holds both shapes.
 */
package com.torlanix.data.model.ecoupon;

import java.util.List;

/**
 * The shop's e-coupon list. The same answer also carries the list grouped by shop, as the home page's
 * first-download and draw-out check reads it.
 */
public class ECouponListResponse extends ECouponShopECouponList {
    public String ReturnCode;
    public String Message;
    public List<ECouponListItem> Data;
}
