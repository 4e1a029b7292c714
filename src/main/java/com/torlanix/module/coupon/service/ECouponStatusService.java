/*
 * Requests the e-coupon status list for a member id and token through TorlaNixApiClient and
 * reports any error to ApiErrorHandler.
 */
package com.torlanix.module.coupon.service;

import com.torlanix.base.retrofit.ApiErrorHandler;
import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public final class ECouponStatusService {
    public final String shopId;
    /**
     * One handler per service instance, reused for every request.
     */
    public final Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable error) throws Exception {
            ApiErrorHandler.handleError(error);
        }
    };

    public ECouponStatusService(String shopId) {
        this.shopId = shopId;
    }

    public final Flowable<ECouponStatusList> fetchStatusList(String memberId, String token) {
        // doOnError only observes: ApiErrorHandler runs first, and subscribers still receive
        // onError.
        return TorlaNixApiClient.getECouponStatusList(new ECouponStatusListBody(memberId, token))
                .doOnError(errorHandler);
    }
}
