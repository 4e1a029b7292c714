/*
 * Dagger factory that builds a CouponKeyinView for the provided activity and attaches the provided
 * CouponMsgManager. Each get call builds a new view. The view comes straight from a constructor,
 * so checkNotNull passes it through.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<CouponKeyinView> {
  private final Provider<Activity> activityProvider;

  private final Provider<CouponMsgManager> serviceProvider;

  public PresenterFactory(Provider<Activity> activityProvider,
      Provider<CouponMsgManager> serviceProvider) {
    this.activityProvider = activityProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CouponKeyinView get() {
    Activity activity = activityProvider.get();
    CouponMsgManager msgManager = serviceProvider.get();
    CouponKeyinView view = new CouponKeyinView(activity);
    view.setMsgManager(msgManager);
    return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
