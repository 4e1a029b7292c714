/*
 * Builds the coupon code key-in view for dependency injection. Each get creates a new view from
 * the provided activity and gives it the provided message manager.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponListViewFactory implements Factory {
    private final Provider<Activity> activityProvider;
    private final Provider<CouponMsgManager> msgManagerProvider;

    public CouponListViewFactory(Provider<Activity> activityProvider, Provider<CouponMsgManager> msgManagerProvider) {
        this.activityProvider = activityProvider;
        this.msgManagerProvider = msgManagerProvider;
    }

    @Override
    public final Object get() {
        Activity activity = this.activityProvider.get();
        CouponMsgManager msgManager = this.msgManagerProvider.get();

        CouponKeyinView keyinView = new CouponKeyinView(activity);
        keyinView.setMsgManager(msgManager);

        // The check cannot fail for a freshly constructed view. The view comes back as a plain
        // Object because this Factory is used without a type argument.
        return (CouponKeyinView) Preconditions.checkNotNull((CouponKeyinView) keyinView, "Cannot return null from a non-@Nullable @Provides method");
    }
}
