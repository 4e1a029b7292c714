/*
 * A two-constant enum with no fields, constructor or methods.
 */
package com.torlanix.memberzone.v2;

/**
 * What a present's SourceId names.
 */
public enum PresentSourceType {
    Coupon, ECoupon
}
