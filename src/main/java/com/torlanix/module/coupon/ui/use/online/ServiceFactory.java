/*
 * Dagger factory kept as a single shared instance. Its get returns a new ShoppingCartCouponGateway
 * on each call. Each gateway delegates to the shared ShoppingCartStore, so every instance acts on
 * the same cart.
 */
package com.torlanix.module.coupon.ui.use.online;

import com.torlanix.module.coupon.service.CartCouponGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<CartCouponGateway> {
  private static final ServiceFactory INSTANCE = new ServiceFactory();

  @Override
  public CartCouponGateway get() {
    return Preconditions.checkNotNull(new ShoppingCartCouponGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceFactory getInstance() {
    return INSTANCE;
  }
}
