/*
 * Entry point of the coupon feature. It names CouponListFragment as its entry screen and, on init,
 * builds the CouponComponent that the feature's screens get their builders from.
 */
package com.torlanix.module.coupon;

import android.app.Application;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.app.BaseApplication;
import com.torlanix.base.app.module.ModuleEntry;
import com.torlanix.module.coupon.di.CouponComponent;
import com.torlanix.module.coupon.di.CouponComponentImpl;
import com.torlanix.module.coupon.ui.list.CouponListFragment;

public class CouponModule implements ModuleEntry {
    /**
     * Every constructor call replaces this static reference, so getInstance returns the most
     * recently constructed module.
     */
    private static CouponModule instance;
    private BaseApplication application;

    public CouponModule() {
        instance = this;
    }

    /**
     * If no instance exists yet, one is built and initialised with the application.
     */
    public static CouponModule getInstance() {
        if (instance == null) {
            new CouponModule().init(TorlaNixApp.getBaseApp());
        }
        return instance;
    }

    @Override
    public final String getEntryClassName() {
        return CouponListFragment.class.getName();
    }

    public CouponComponent component;

    @Override
    public final void init(Application application1) {
        // The application must be a BaseApplication, or the cast throws. Its login state is handed
        // to the component builder.
        application = (BaseApplication) application1;
        component = new CouponComponentImpl.CouponComponentBuilder()
                .setAppComponent(application.getLoginState())
                .build();
    }

}
