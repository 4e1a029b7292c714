/*
 * Declares the injector for the history screen. Its builder takes the activity, the refresh
 * listener and the request manager, and build followed by inject fills the fragment's injected
 * fields.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;

public interface CouponHistoryComponent {
    void inject(CouponHistoryFragment fragment);

    interface CouponHistoryComponentBuilder {
        CouponHistoryComponentBuilder setActivity(Activity activity);

        CouponHistoryComponentBuilder setListener(CouponHistoryView.CouponHistoryRefreshedListener listener);

        CouponHistoryComponentBuilder setRetrofitModule(ApiRequestManager retrofitModule);

        CouponHistoryComponent build();
    }
}
