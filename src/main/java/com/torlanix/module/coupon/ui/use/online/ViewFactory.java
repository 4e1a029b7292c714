/*
 * Dagger factory that makes a new CouponOnlineUseView for the provided activity on each get call.
 * It attaches the provided CouponAnalytics, which the activity's onResume uses for screen
 * tracking.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewFactory implements Factory<CouponOnlineUseView> {
  private final Provider<Activity> activityProvider;

  private final Provider<CouponAnalytics> analyticsProvider;

  public ViewFactory(Provider<Activity> activityProvider,
      Provider<CouponAnalytics> analyticsProvider) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CouponOnlineUseView get() {
    Activity activity = activityProvider.get();
    CouponAnalytics analytics = analyticsProvider.get();
    CouponOnlineUseView view = new CouponOnlineUseView(activity);
    view.setCouponAnalytics(analytics);
    return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
