package com.torlanix.module.coupon.ui.my;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * {@code MyCouponComponent} injects {@link MyCouponActivity} instances.
 */
public interface MyCouponComponent {
    void inject(MyCouponActivity activity);

    /**
     * {@code Builder} constructs new instances of {@link MyCouponComponent}.
     */
    interface Builder {
        /**
         * All four setters have to be called before build so that the injected graph can be
         * created.
         */
        Builder setActivity(Activity activity);
        Builder setApiClient(ApiRequestManager apiRequestManager);
        Builder setDisposables(CompositeDisposable disposables);
        Builder setRefreshing(boolean refreshing);
        MyCouponComponent build();
    }
}
