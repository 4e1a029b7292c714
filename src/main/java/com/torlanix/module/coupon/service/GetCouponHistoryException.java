/*
 * Checked exception for a failed history load. It keeps its own message field and passes nothing
 * to super, so getMessage returns null.
 */
package com.torlanix.module.coupon.service;

public class GetCouponHistoryException extends Exception {

    public final HistoryReason reason;

    public final String message;

    public GetCouponHistoryException(HistoryReason reason, String message) {
        super();
        this.reason = reason;
        this.message = message;
    }

    public enum HistoryReason {
        EMPTY,
        UNKNOWN,
    }
}
