/*
 * Dagger factory that creates a CouponService from six injected providers.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;

import com.torlanix.AppSettings;
import com.torlanix.UserSession;
import com.torlanix.ecoupon.ECouponPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CouponServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Integer> shopIdProvider;
    private final Provider<ECouponStatusService> serviceProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<UserSession> sessionProvider;
    private final Provider<ECouponPreferences> apiProvider;

    public CouponServiceFactory(Provider<Context> contextProvider, Provider<Integer> shopIdProvider, Provider<ECouponStatusService> serviceProvider, Provider<AppSettings> settingsProvider, Provider<UserSession> sessionProvider, Provider<ECouponPreferences> apiProvider) {
        this.contextProvider = contextProvider;
        this.shopIdProvider = shopIdProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Every get() asks each provider again and builds a new CouponService, so this factory
        // caches nothing. The Integer shop id is unboxed, and a null from its provider would throw
        // NullPointerException. Because Factory is used raw, callers receive Object.
        return new CouponService(contextProvider.get(), shopIdProvider.get().intValue(), serviceProvider.get(), settingsProvider.get(), sessionProvider.get(), apiProvider.get());
    }
}
