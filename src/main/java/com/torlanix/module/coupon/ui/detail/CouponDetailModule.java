package com.torlanix.module.coupon.ui.detail;

/** The detail screen's part of the coupon component; it provides nothing of its own. */
public final class CouponDetailModule {
}
