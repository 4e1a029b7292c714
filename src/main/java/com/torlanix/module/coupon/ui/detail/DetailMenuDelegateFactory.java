/*
 * Dagger factory that creates a fresh CouponDetailView on every get call, with the activity as its
 * context. It then hands the view the menu delegate, message manager, analytics and source string
 * from their providers. All five providers are read before the view is constructed, so a failing
 * provider stops the build before any view exists.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMsgManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailMenuDelegateFactory implements Factory<CouponDetailView> {
  private final CouponDetailModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<CouponDetailContract.MenuDelegate> menuDelegateProvider;

  private final Provider<CouponMsgManager> msgManagerProvider;

  private final Provider<CouponAnalytics> couponAnalyticsProvider;

  private final Provider<String> fromProvider;

  public DetailMenuDelegateFactory(
      CouponDetailModule module,
      Provider<Activity> activityProvider,
      Provider<CouponDetailContract.MenuDelegate> menuDelegateProvider,
      Provider<CouponMsgManager> msgManagerProvider,
      Provider<CouponAnalytics> couponAnalyticsProvider,
      Provider<String> fromProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.menuDelegateProvider = menuDelegateProvider;
    this.msgManagerProvider = msgManagerProvider;
    this.couponAnalyticsProvider = couponAnalyticsProvider;
    this.fromProvider = fromProvider;
  }

  @Override
  public CouponDetailView get() {
    Activity activity = activityProvider.get();
    CouponDetailContract.MenuDelegate menuDelegate = menuDelegateProvider.get();
    CouponMsgManager msgManager = msgManagerProvider.get();
    CouponAnalytics couponAnalytics = couponAnalyticsProvider.get();
    String from = fromProvider.get();
    CouponDetailView couponDetailView = new CouponDetailView(activity);
    // The setters run right after construction, so the view holds all four values before get
    // returns it; nothing here caches the view between calls.
    couponDetailView.setMenuDelegate(menuDelegate);
    couponDetailView.setMsgManager(msgManager);
    couponDetailView.setCouponAnalytics(couponAnalytics);
    couponDetailView.setFrom(from);
    // The check cannot fail here, because couponDetailView was just created with new.
    return Preconditions.checkNotNull(
        couponDetailView,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
