/*
 * Checked exception for a failed coupon list load; it carries only a reason and no message.
 */
package com.torlanix.module.coupon.service;

public class GetCouponListException extends Exception {

    public final ListReason reason;

    public GetCouponListException(ListReason reason) {
        super();
        this.reason = reason;
    }

    public enum ListReason {
        UNKNOWN,
    }
}
