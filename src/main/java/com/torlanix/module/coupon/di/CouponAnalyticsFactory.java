/*
 * Dagger factory that asks CouponDiModule for a CouponAnalytics on every get. checkNotNull turns a
 * null result into a NullPointerException carrying the quoted message.
 */
package com.torlanix.module.coupon.di;

import com.torlanix.module.coupon.service.CouponAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponAnalyticsFactory implements Factory<CouponAnalytics> {
  private final CouponDiModule module;

  public CouponAnalyticsFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public CouponAnalytics get() {
    return Preconditions.checkNotNull(module.couponAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
