/*
 * Builds a CouponHistoryView for dependency injection. Each get call takes the activity and the
 * refresh listener from their providers, creates a new view on that activity and sets the listener
 * on it. This way the view can report finished loads as soon as it is used.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponHistoryViewFactory implements Factory {
    private final Provider<Activity> activityProvider;
    private final Provider<CouponHistoryView.CouponHistoryRefreshedListener> listenerProvider;

    public CouponHistoryViewFactory(Provider<Activity> activityProvider,
                                    Provider<CouponHistoryView.CouponHistoryRefreshedListener> listenerProvider) {
        this.activityProvider = activityProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        Activity activity = activityProvider.get();
        CouponHistoryView.CouponHistoryRefreshedListener listener = listenerProvider.get();
        // A new view is created on every get call, so separate calls never share one view.
        CouponHistoryView couponHistoryView = new CouponHistoryView(activity);
        couponHistoryView.setOnCouponHistoryRefreshedListener(listener);

        return Preconditions.checkNotNull(couponHistoryView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
