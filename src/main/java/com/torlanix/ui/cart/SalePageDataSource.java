/*
 * Runs the two network flows the add-to-cart presenter needs: adding a sale page to the shopping
 * cart, and loading a sale page together with its real-time data. Each flow builds an RxJava
 * Flowable from TorlaNixApiClient and passes the subscribed ApiSubscriber to
 * requestManager.execute. Results reach the caller through the SalePageCallback and
 * AddCartCallback interfaces. The public salePage field is the page the presenter reads when no
 * SKU choice is needed.
 */
package com.torlanix.ui.cart;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

public final class SalePageDataSource {
    public ApiRequestManager requestManager = new ApiRequestManager();
    public SalePageWrapper salePage;

    public interface SalePageCallback {
        void onEmpty();

        void onLoaded(SalePageWrapper salePageWrapper);
    }

    /**
     * Per result, onSalePageAdded or onError is called first, and onResult is called afterwards.
     */
    public interface AddCartCallback {
        void onSalePageAdded(final SalePageWrapper salePage);

        void onError(String s);

        void onResult(ReturnCode returnCode);
    }

    public final void addToCart(final SalePageWrapper wrapper, final AddCartCallback callback) {

        // The SKU id comes from the first entry of the SKU property set list, so that list must
        // hold at least one entry. Both ids are widened to long for the request.
        Flowable<ReturnCode> addSalePage = TorlaNixApiClient.addShoppingCart(
                wrapper.getShopId(), (long) wrapper.getSalePageId(),
                (long) wrapper.getSKUPropertySetList().get(0).SaleProductSKUId, 1
        );

        requestManager.execute(addSalePage.subscribeWith(new ApiSubscriber<ReturnCode>() {
            @Override
            public void onNext(ReturnCode returnCode) {
                // A response counts as success only when its return code equals the API5101
                // string; anything else goes to onError with the response message.
                if (returnCode != null && returnCode.ReturnCode.equals(ApiResultCode.API5101.toString())){
                    callback.onSalePageAdded(wrapper);
                } else {
                    callback.onError(returnCode.Message);
                }
                // Called after either branch, so the caller can do its cleanup in one place.
                callback.onResult(returnCode);
            }
        }));
    }

    /**
     * Two requests run in sequence: the page info first, then the real-time data for the returned
     * sale page id. The combined wrapper is delivered through the callback.
     */
    public final void fetchSalePage(int shopId, final String salePageIdOrUrl, final SalePageCallback callback) {

        AppConfig.getShopId();
        Flowable<SalePageWrapper> getSalePage = TorlaNixApiClient.getSalePageV2Info(shopId, salePageIdOrUrl, 1, "AndroidApp")
                .map(new Function<SalePageV2Info, SalePageWrapper>() {
                    @Override
                    public SalePageWrapper apply(SalePageV2Info salePageV2Info) throws Exception {
                        // Only the API0001 return code yields a real wrapper; every other code
                        // maps to the shared EMPTY sentinel, which later steps compare by
                        // identity.
                        if (ApiResultCode.API0001.name().equals(salePageV2Info.getReturnCode())) {
                            return new SalePageWrapper(salePageV2Info);
                        } else {
                            return SalePageWrapper.EMPTY;
                        }
                    }
                });
        // The flatMap variant with a result selector pairs each wrapper with the real-time data
        // fetched for it. For an EMPTY page, Flowable.just supplies the EMPTY real-time sentinel,
        // so no second request is made.
        final Flowable<SalePageWrapper> salePageInfo = getSalePage.flatMap(new Function<SalePageWrapper, Flowable<SalePageRealTimeData>>() {
            @Override
            public Flowable<SalePageRealTimeData> apply(SalePageWrapper salePageWrapper) throws Exception {
                if (salePageWrapper == SalePageWrapper.EMPTY) {
                    return Flowable.just(SalePageRealTimeData.EMPTY);
                } else {
                    return TorlaNixApiClient.getSalePageRealTimeData(salePageWrapper.getSalePageId());
                }
            }
        }, new BiFunction<SalePageWrapper, SalePageRealTimeData, SalePageWrapper>() {
            @Override
            public SalePageWrapper apply(SalePageWrapper a, SalePageRealTimeData b) throws Exception {
                // EMPTY stays EMPTY. Missing real-time data keeps the first wrapper unchanged.
                // Otherwise a new wrapper is built from the page info, null and the real-time
                // data.
                if (a == SalePageWrapper.EMPTY) {
                    return SalePageWrapper.EMPTY;
                } else if (b == SalePageRealTimeData.EMPTY){
                    return a;
                } else {
                    return new SalePageWrapper(a.getSalePageInfo(), null, b);
                }
            }
        });

        requestManager.execute(salePageInfo.subscribeWith(new ApiSubscriber<SalePageWrapper>() {
            @Override
            public void onNext(SalePageWrapper wrapper) {
                // The identity check against the sentinel separates onEmpty from onLoaded.
                if (wrapper == SalePageWrapper.EMPTY) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(wrapper);
                }
            }
        }));
    }
}
