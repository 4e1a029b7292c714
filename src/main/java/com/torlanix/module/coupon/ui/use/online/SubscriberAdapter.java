/*
 * An RxJava Consumer that ignores what an event holds. Every CouponService event, whatever its
 * kind, turns into exactly one onCouponListChanged call.
 */
package com.torlanix.module.coupon.ui.use.online;

import com.torlanix.module.coupon.service.CouponService;

import io.reactivex.functions.Consumer;

/** Hears the coupon service's events as "the member's coupons changed". */
public abstract class SubscriberAdapter implements Consumer<CouponService.CouponEvent> {
    @Override
    public final void accept(CouponService.CouponEvent event) {
        onCouponListChanged();
    }

    public abstract void onCouponListChanged();
}
