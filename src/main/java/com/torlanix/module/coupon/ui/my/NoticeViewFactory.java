/*
 * Dagger factory that builds a new CouponKeyinView for use as the notice view above the coupon
 * list. It uses the provided Activity as the context and gives the view the provided
 * CouponMsgManager. Each get call asks both providers again and returns a separate instance.
 * MyCouponActivity receives one of these as its noticeView field.
 */
package com.torlanix.module.coupon.ui.my;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * {@code NoticeViewFactory} creates and initializes an instance of the {@link CouponKeyinView}.
 */
public final class NoticeViewFactory implements Factory<CouponKeyinView> {
    private final Provider<Activity> activityProvider;
    private final Provider<CouponMsgManager> msgManagerProvider;
    public NoticeViewFactory(Provider<Activity> activityProvider,
                            Provider<CouponMsgManager> msgManagerProvider) {
        this.activityProvider = activityProvider;
        this.msgManagerProvider = msgManagerProvider;
    }

    @Override
    public CouponKeyinView get() {
        Activity activity = activityProvider.get();
        CouponMsgManager msgManager = msgManagerProvider.get();

        CouponKeyinView view = new CouponKeyinView(activity);
        // The message manager is attached before the view is returned, so callers get a view that
        // already has it.
        view.setMsgManager(msgManager);

        // A constructor result is never null, so this check cannot fail here. It only keeps the
        // factory's non-null contract.
        return Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    }
}
