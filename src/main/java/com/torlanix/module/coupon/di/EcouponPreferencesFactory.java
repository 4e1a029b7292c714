/*
 * Dagger factory for ECouponPreferences. Each get resolves a Context from the injected provider
 * and passes it to the module's ecouponPreferences. It throws NullPointerException if that call
 * returns null.
 */
package com.torlanix.module.coupon.di;

import android.content.Context;

import com.torlanix.ecoupon.ECouponPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EcouponPreferencesFactory implements Factory<ECouponPreferences> {
  private final CouponDiModule module;

  private final Provider<Context> contextProvider;

  public EcouponPreferencesFactory(CouponDiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ECouponPreferences get() {
    return Preconditions.checkNotNull(module.ecouponPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
