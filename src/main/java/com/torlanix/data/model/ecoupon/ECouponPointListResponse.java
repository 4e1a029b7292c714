/*
 * Reply wrapper for e-coupons that can be bought with points. getShopECouponList returns the field
 * as it is, so it may be null.
 */
package com.torlanix.data.model.ecoupon;

import java.util.List;

/**
 * The shop's e-coupons that can be exchanged for loyalty points.
 */
public class ECouponPointListResponse {
    public String ReturnCode;
    public String Message;
    public List<ECouponPointListItem> ShopECouponList;

    public List<ECouponPointListItem> getShopECouponList() {
        return ShopECouponList;
    }
}
