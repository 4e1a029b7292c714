/*
 * Checked exception for a failed coupon collection, carrying a CollectReason and an optional
 * message.
 */
package com.torlanix.module.coupon.service;

public class CollectCouponException extends Exception {

    public final CollectReason reason;

    public final String message;

    public CollectCouponException(CollectReason reason) {
        this(reason, null);
    }

    public CollectCouponException(CollectReason reason, String message) {
        // super() gets no text, so getMessage() returns null; read the message field instead.
        super();
        this.reason = reason;
        this.message = message;
    }

    public enum CollectReason {
        FAIL,
        FIRST_DOWNLOAD_INVALID,
        FIRST_DOWNLOAD_ALREADY_COLLECTED,
        UNKNOWN,
    }
}
