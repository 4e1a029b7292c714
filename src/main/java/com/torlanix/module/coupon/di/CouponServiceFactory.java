/*
 * Dagger factory that supplies the module's CouponService on every get. checkNotNull makes a null
 * from couponService() throw NullPointerException.
 */
package com.torlanix.module.coupon.di;

import com.torlanix.module.coupon.service.CouponService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponServiceFactory implements Factory<CouponService> {
  private final CouponDiModule module;

  public CouponServiceFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public CouponService get() {
    return Preconditions.checkNotNull(module.couponService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
