/*
 * Defines the injector that the coupon list fragment builds. Its builder takes the activity,
 * request manager, refresh listener, disposables and an enabled flag, and inject is then called
 * with the fragment.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;

import io.reactivex.disposables.CompositeDisposable;

public interface CouponListView {
    void inject(CouponListFragment couponFragment);

    interface Builder {

        CouponListView.Builder setActivity(Activity activity);

        CouponListView.Builder setRetrofit(ApiRequestManager retrofit);

        CouponListView.Builder setListener(CouponListRefreshView.OnCouponListRefreshedListener listener);

        CouponListView.Builder setDisposables(CompositeDisposable disposables);

        CouponListView.Builder setEnabled(boolean enabled);

        CouponListView build();
    }
}
