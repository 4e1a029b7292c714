/*
 * Checked exception that carries an ErrorType beside its message, so callers can branch on the
 * kind of failure without parsing text.
 */
package com.torlanix.module.coupon.service;

/**
 * Why a coupon could not be shown for use in a store.
 */
public class CouponVerifyException extends Exception {

    public final ErrorType errorType;

    public CouponVerifyException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public enum ErrorType {
        SYSTEM_ERROR,
        GET_DATA_ERROR,
        OVER_USE_DATE,
    }
}
