/*
 * Common read-only view of a coupon's discount type, maximum discount, amount and percent.
 */
package com.torlanix.data.model.ecoupon;

public interface IECoupon {
    String getDiscountTypeDef();
    double getECouponMaxDiscountLimit();
    double getDiscountPrice();
    double getDiscountPercent();
}
