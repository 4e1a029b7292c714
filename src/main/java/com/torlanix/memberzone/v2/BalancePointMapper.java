/*
 * Stores the total balance point result on the fragment's shared memberWrapper, then switches the
 * chain to the full-cost gift request for the configured shop. A failed gift request is replaced
 * by an empty FullCostGift, so later steps still get a value.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/*package*/ final class BalancePointMapper implements Function {

    final MemberZoneFragment fragment;

    BalancePointMapper(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object data) throws Exception {
        // The raw Function means the input must already be a TotalBalancePointReturnCode; anything
        // else throws ClassCastException here.
        TotalBalancePointReturnCode balancePoint = (TotalBalancePointReturnCode) data;
        fragment.memberWrapper.totalBalancePoint = balancePoint.getData();
        AppConfig.getInstance();
        return TorlaNixApiClient.getFullCostGift(AppConfig.getShopId())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends FullCostGift>>() {
                    @Override
                    public Publisher<? extends FullCostGift> apply(@NonNull Throwable throwable) throws Exception {
                        return Flowable.just(new FullCostGift());
                    }
                });
    }
}
