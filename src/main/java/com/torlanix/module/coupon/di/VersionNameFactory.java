/*
 * Dagger factory that supplies the version name string from CouponDiModule. A null from
 * versionName() makes get throw NullPointerException.
 */
package com.torlanix.module.coupon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionNameFactory implements Factory<String> {
  private final CouponDiModule module;

  public VersionNameFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.versionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
