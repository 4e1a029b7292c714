/*
 * Checked exception for a failed point coupon load. It names its cause EMPTY or UNKNOWN and
 * carries no message.
 */
package com.torlanix.module.coupon.service;

public class GetCouponPointListException extends Exception {

    public final PointListReason type;

    public GetCouponPointListException(PointListReason type) {
        super();
        this.type = type;
    }

    public enum PointListReason {
        EMPTY,
        UNKNOWN,
    }
}
