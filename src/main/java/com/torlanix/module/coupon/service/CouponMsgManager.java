package com.torlanix.module.coupon.service;

/**
 * Handed to the coupon views that show messages; the coupon screens call nothing on it.
 */
public class CouponMsgManager {
}
