/*
 * Declares the injector for the offline coupon screen. The builder takes the activity, both coupon
 * ids, the ProgressView, the from flow value and the request manager, and the component injects
 * CouponOfflineUseActivity.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;

public interface CouponOfflineUseComponent {
    void inject(CouponOfflineUseActivity target);

    interface CouponOfflineUseComponentBuilder {
        CouponOfflineUseComponentBuilder setActivity(Activity activity);
        CouponOfflineUseComponentBuilder setCouponSlaveId(int couponSlaveId);
        CouponOfflineUseComponentBuilder setCouponId(int couponId);
        CouponOfflineUseComponentBuilder setView(ProgressView brightnessManager);
        CouponOfflineUseComponentBuilder setFrom(String from);
        CouponOfflineUseComponentBuilder setRetrofit(ApiRequestManager apiRequest);
        CouponOfflineUseComponent build();
    }
}
