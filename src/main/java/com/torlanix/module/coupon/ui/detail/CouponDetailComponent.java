/*
 * The Builder collects the activity, two values and the menu delegate, and build makes the
 * component. injectMembers then fills a CouponDetailFragment's members.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;

/**
 * Injector the detail fragment builds to get its view and presenter filled in.
 */
public interface CouponDetailComponent {
    void injectMembers(CouponDetailFragment fragment);

    interface Builder {

        Builder setActivity(Activity activity);

        /** The coupon id. */
        Builder setItemPosition(int itemPosition);

        /** Where the detail was opened from. */
        Builder setCouponCode(String couponCode);

        Builder setDetailModule(CouponDetailContract.MenuDelegate menuDelegate);

        CouponDetailComponent build();
    }
}
