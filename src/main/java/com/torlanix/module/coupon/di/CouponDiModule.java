/*
 * Builds the coupon service and its helpers by hand, with no caching. Each method returns a new
 * object, except the context, shop id and session, which come from app-wide singletons.
 * couponService wires the service together by calling the other methods itself instead of taking
 * arguments. So every call yields a fresh service with fresh settings, preferences and status
 * service.
 */
package com.torlanix.module.coupon.di;

import android.content.Context;

import com.torlanix.AppSettings;
import com.torlanix.TorlaNixApp;
import com.torlanix.UserSession;
import com.torlanix.base.config.NyConfig;
import com.torlanix.ecoupon.ECouponPreferences;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.ECouponStatusService;

/**
 * What the coupon component is built from: the app's context, the shop, the settings and session, and
 * the coupon module's analytics and message manager.
 */
public final class CouponDiModule {

    CouponAnalytics couponAnalytics() {
        return new CouponAnalytics();
    }

    CouponMsgManager couponMsgManager() {
        return new CouponMsgManager();
    }

    Context context() {
        return TorlaNixApp.getContext();
    }

    /** The shop id. */
    Integer intConstant() {
        return NyConfig.getInstance().shopId;
    }

    /** The shop id as text, as the e-coupon status service takes it. */
    String versionName() {
        return String.valueOf(NyConfig.getInstance().shopId);
    }

    AppSettings appSettings() {
        return new AppSettings();
    }

    UserSession userSession() {
        return UserSession.getInstance();
    }

    ECouponPreferences ecouponPreferences(Context context) {
        return new ECouponPreferences(context);
    }

    CouponService couponService() {
        // The status service gets the shop id as text from versionName, and the service gets it as
        // an Integer from intConstant. Both read the same NyConfig value at call time.
        return new CouponService(context(), intConstant(), new ECouponStatusService(versionName()), appSettings(),
                userSession(), ecouponPreferences(context()));
    }
}
