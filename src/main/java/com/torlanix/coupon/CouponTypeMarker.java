/*
 * Declares an empty marker interface with no methods.
 */
package com.torlanix.coupon;

public interface CouponTypeMarker {
}
