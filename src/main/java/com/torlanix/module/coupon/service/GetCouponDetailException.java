/*
 * Checked exception for a failed coupon-detail load; the no-argument constructor sets the reason
 * to UNKNOWN, and no message is kept.
 */
package com.torlanix.module.coupon.service;

public class GetCouponDetailException extends Exception {

    public final DetailReason reason;

    public GetCouponDetailException() {
        reason = DetailReason.UNKNOWN;
    }

    public GetCouponDetailException(DetailReason reason) {
        this.reason = reason;
    }

    public enum DetailReason {
        EMPTY,
        UNKNOWN
    }
}
