/*
 * Dagger factory that builds a new PendingCouponStore on every get. It passes the context its
 * provider supplies at that moment, and nothing is cached between calls.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PendingCouponStoreFactory implements Factory<PendingCouponStore> {
    private final Provider<Context> contextProvider;

    public PendingCouponStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PendingCouponStore get() {
        return new PendingCouponStore(contextProvider.get());
    }
}
