/*
 * Dagger factory that hands out the module's Context on each get. A null from module.context()
 * fails fast with NullPointerException.
 */
package com.torlanix.module.coupon.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final CouponDiModule module;

  public ContextFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
