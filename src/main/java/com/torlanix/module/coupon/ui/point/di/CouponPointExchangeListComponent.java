/*
 * Declares the injector contract for the point exchange list screen. A builder collects the
 * activity and an ApiRequestManager, and the built component fills the activity's fields through
 * inject.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public interface CouponPointExchangeListComponent {
    void inject(CouponPointExchangeListActivity couponPointExchangeListActivity);

    interface CouponPointExchangeListComponentBuilder {
        CouponPointExchangeListComponentBuilder setActivity(CouponPointExchangeListActivity activity);
        CouponPointExchangeListComponentBuilder setRetrofit(ApiRequestManager apiRequest);
        CouponPointExchangeListComponent build();
    }

}
