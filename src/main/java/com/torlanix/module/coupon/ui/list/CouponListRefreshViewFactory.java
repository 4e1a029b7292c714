/*
 * Builds the coupon list refresh view for dependency injection. On each get it pulls an activity,
 * a message manager, the analytics and a refresh listener from their providers and wires them into
 * a newly created view. Every call therefore returns a distinct view.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMsgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponListRefreshViewFactory implements Factory {
    private final Provider<Activity> activityProvider;
    private final Provider<CouponMsgManager> msgManagerProvider;
    /**
     * Provides the CouponAnalytics passed to setCouponAnalytics.
     */
    private final Provider<CouponAnalytics> couponServiceProvider;
    private final Provider<CouponListRefreshView.OnCouponListRefreshedListener> listenerProvider;

    public CouponListRefreshViewFactory(Provider<Activity> activityProvider, Provider<CouponMsgManager> msgManagerProvider, Provider<CouponAnalytics> couponServiceProvider, Provider<CouponListRefreshView.OnCouponListRefreshedListener> listenerProvider) {
        this.activityProvider = activityProvider;
        this.msgManagerProvider = msgManagerProvider;
        this.couponServiceProvider = couponServiceProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        // All four providers are resolved before the view is built, once per get call.
        Activity activity = this.activityProvider.get();
        CouponMsgManager msgManager = this.msgManagerProvider.get();
        CouponAnalytics couponAnalytics = this.couponServiceProvider.get();
        CouponListRefreshView.OnCouponListRefreshedListener listener = this.listenerProvider.get();

        CouponListRefreshView listRefreshView = new CouponListRefreshView(activity);
        listRefreshView.setMsgManager(msgManager);
        listRefreshView.setCouponAnalytics(couponAnalytics);
        listRefreshView.setOnCouponListRefreshedListener(listener);

        // The view was just constructed, so this null check cannot fail here. The result is
        // returned as a plain Object.
        return (CouponListRefreshView) Preconditions.checkNotNull((CouponListRefreshView) listRefreshView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
