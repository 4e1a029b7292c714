/*
 * Request body with two string fields, both set once through the constructor in argument order.
 */
package com.torlanix.data.model.ecoupon;

/**
 * The request for the member's e-coupon statuses: the e-coupon ids (comma separated) and the second argument the
 * callers pass ("0").
 */
public class ECouponStatusListBody {
    public String ECouponIds;
    public String Token;

    /**
     * Both arguments are stored as given, with no checks. The ids must already be joined with
     * commas by the caller.
     */
    public ECouponStatusListBody(String eCouponIds, String token) {
        ECouponIds = eCouponIds;
        Token = token;
    }
}
