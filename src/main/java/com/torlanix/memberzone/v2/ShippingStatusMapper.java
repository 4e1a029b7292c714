/*
 * Stores the shipping status in memberWrapper and in the cache, then chooses the next source. When
 * the loyalty point setting says the point info is shown, it requests the shop's total balance
 * point. Otherwise it emits an empty TotalBalancePointReturnCode directly.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/*package*/ final class ShippingStatusMapper implements Function {

    final MemberZoneFragment fragment;

    ShippingStatusMapper(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object data) throws Exception {
        ShippingStatus shippingStatus = (ShippingStatus) data;
        fragment.memberWrapper.shippingStatus = shippingStatus;
        fragment.dataSaver.saveString(MemberZoneDataSaver.SHIPPING_STATUS, JsonHelper.gson.toJson(shippingStatus));

        // loyaltyPointSetting and its Data must already be set, or this line throws
        // NullPointerException.
        if (fragment.memberWrapper.loyaltyPointSetting.Data.IsShowLoyaltyPointInfo) {
            AppConfig.getInstance();
            return TorlaNixApiClient.getTotalBalancePoint(AppConfig.getShopId()) // load total balance point only if the loyalty point info is shown
                    .onErrorReturn(new Function<Throwable, TotalBalancePointReturnCode>() {
                        @Override
                        public TotalBalancePointReturnCode apply(@NonNull Throwable throwable) throws Exception {
                            return new TotalBalancePointReturnCode();
                        }
                    });
        } else {
            return Flowable.just(new TotalBalancePointReturnCode());
        }
    }
}
