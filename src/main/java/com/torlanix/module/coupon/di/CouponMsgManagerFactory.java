/*
 * Dagger factory that fetches CouponMsgManager from CouponDiModule on each get. A null result is
 * rejected with NullPointerException and the quoted message.
 */
package com.torlanix.module.coupon.di;

import com.torlanix.module.coupon.service.CouponMsgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponMsgManagerFactory implements Factory<CouponMsgManager> {
  private final CouponDiModule module;

  public CouponMsgManagerFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public CouponMsgManager get() {
    return Preconditions.checkNotNull(module.couponMsgManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
