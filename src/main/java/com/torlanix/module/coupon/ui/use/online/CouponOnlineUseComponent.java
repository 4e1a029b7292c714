/*
 * Declares the injector for the online-use screen. The builder takes the activity, request
 * manager, close listener and back-button flag, and inject fills the activity's public fields.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;

public interface CouponOnlineUseComponent {

    interface Builder {
        Builder setActivity(Activity activity);
        Builder setRequestManager(ApiRequestManager requestManager);
        Builder setCloseListener(CouponOnlineUsePresenter.OnCloseListener closeListener);
        Builder setShowBackButton(boolean show);
        CouponOnlineUseComponent build();
    }

    void inject(CouponOnlineUseActivity activity);
}
