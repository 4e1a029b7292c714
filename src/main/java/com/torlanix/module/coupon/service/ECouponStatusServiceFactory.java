/*
 * Dagger factory that builds a new ECouponStatusService on every get. It asks its provider for the
 * shop id string each time instead of caching it.
 */
package com.torlanix.module.coupon.service;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ECouponStatusServiceFactory implements Factory<ECouponStatusService> {
    private final Provider<String> shopIdProvider;

    public ECouponStatusServiceFactory(Provider<String> shopIdProvider) {
        this.shopIdProvider = shopIdProvider;
    }

    @Override
    public ECouponStatusService get() {
        return new ECouponStatusService(shopIdProvider.get());
    }
}
