/*
 * Dagger factory that returns the AppSettings from CouponDiModule on each get. If the module
 * returns null, get throws NullPointerException with the quoted message.
 */
package com.torlanix.module.coupon.di;

import com.torlanix.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsFactory implements Factory<AppSettings> {
  private final CouponDiModule module;

  public AppSettingsFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return Preconditions.checkNotNull(module.appSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
