/*
 * Dagger factory that returns the module's intConstant value on each get. Unlike its sibling
 * factories, it has no null check.
 */
package com.torlanix.module.coupon.di;

import dagger.internal.Factory;

public final class IntConstantFactory implements Factory<Integer> {
  private final CouponDiModule module;

  public IntConstantFactory(CouponDiModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.intConstant();
  }
}
