/*
 * Dagger factory that provides the module's UserSession on each get. It throws
 * NullPointerException with the quoted message when the module returns null.
 */
package com.torlanix.module.coupon.di;

import com.torlanix.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSessionFactory implements Factory<UserSession> {
  private final CouponDiModule module;

  public UserSessionFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public UserSession get() {
    return Preconditions.checkNotNull(module.userSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
