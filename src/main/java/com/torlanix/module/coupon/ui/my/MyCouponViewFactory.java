/*
 * Dagger factory that builds a new MyCouponView on every get call. It uses the provided Activity
 * as the view's context and gives the view the provided CouponAnalytics, which MyCouponActivity
 * reads for screen tracking. Both providers are asked for their values on each call, not when the
 * factory is constructed.
 */
package com.torlanix.module.coupon.ui.my;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * {@code MyCouponViewFactory} creates instances of the {@link MyCouponView}.
 */
public final class MyCouponViewFactory implements Factory<MyCouponView> {
    private final Provider<Activity> activityProvider;
    private final Provider<CouponAnalytics> couponAnalyticsProvider;

    public MyCouponViewFactory(Provider<Activity> activityProvider,
                               Provider<CouponAnalytics> couponAnalyticsProvider) {
        this.activityProvider = activityProvider;
        this.couponAnalyticsProvider = couponAnalyticsProvider;
    }

    @Override
    public MyCouponView get() {
        Activity activity = activityProvider.get();
        CouponAnalytics couponAnalytics = couponAnalyticsProvider.get();

        // The analytics object is set right after construction, so the view has it before anyone
        // else can reach the instance.
        MyCouponView view = new MyCouponView(activity);
        view.setCouponAnalytics(couponAnalytics);

        // A constructor result is never null, so this check always passes and only keeps the
        // non-null contract of the provider.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
