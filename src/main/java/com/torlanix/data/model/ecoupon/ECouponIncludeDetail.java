/*
 * Holds one ECouponDetail next to the ReturnCode and Message of the reply that carries it.
 */
package com.torlanix.data.model.ecoupon;

/**
 * One e-coupon's detail with the answer's return code.
 */
public class ECouponIncludeDetail {
    public String ReturnCode;
    public String Message;
    public ECouponDetail ECouponDetail;
}
