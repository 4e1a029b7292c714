/*
 * Thin wrapper that forwards a screen name to the AnalyticsProxy singleton, so coupon code can be
 * handed an instance instead.
 */
package com.torlanix.module.coupon.service;

import com.torlanix.base.analytics.AnalyticsProxy;

/**
 * Sends the coupon screens' views to the app's analytics.
 */
public class CouponAnalytics {

    public void trackScreen(String screenName) {
        AnalyticsProxy.getInstance().trackScreen(screenName);
    }
}
