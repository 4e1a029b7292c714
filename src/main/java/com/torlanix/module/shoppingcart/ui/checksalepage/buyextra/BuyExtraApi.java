/*
 * Fetches buy-extra data for a fixed id from one of two endpoints and reduces each response to a
 * single callback. A result counts as usable only when the return code is API0001 and it has a
 * non-empty sale page list. Every other outcome reports null with selected set to false. Each
 * subscription is handed to the request manager.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtra;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class BuyExtraApi {

    private final ApiRequestManager apiClient;
    /**
     * The same id is used for both the normal and the recommended request.
     */
    private int buyExtraId;

    public BuyExtraApi(ApiRequestManager apiClient, int buyExtraId) {
        this.apiClient = apiClient;
        this.buyExtraId = buyExtraId;
    }

    /**
     * Both loaders share handleResponse, so they differ only in which TorlaNixApiClient request
     * they build.
     */
    public void loadBuyExtra(BuyExtraComponent.BuyExtraCallback callback) {
        Flowable<BuyExtra> observable =
                TorlaNixApiClient.getBuyExtra(buyExtraId);
        handleResponse(observable, callback);
    }

    public void loadRecommendedBuyExtra(BuyExtraComponent.BuyExtraCallback callback) {
        Flowable<BuyExtra> observable =
                TorlaNixApiClient.getRecommendedBuyExtra(buyExtraId);
        handleResponse(observable, callback);
    }

    @VisibleForTesting
    private void handleResponse(
            Flowable<BuyExtra> observable,
            final BuyExtraComponent.BuyExtraCallback callback) {

        // The subscriber returned by subscribeWith is registered with the request manager rather
        // than kept here.
        apiClient.add(observable.subscribeWith(
                new ApiSubscriber<BuyExtra>() {

                    @Override
                    public void onNext(BuyExtra data) {
                        ApiResultCode apiResultCode = ApiResultCode.fromCode(data.getReturnCode());
                        switch (apiResultCode) {
                            case API0001:
                                // Data, its sale page list and a non-empty list are all required
                                // before reporting data with selected true; any missing piece
                                // reports null and false.
                                if (data.getData() != null
                                        && data.getData().getSalePageList() != null
                                        && !data.getData().getSalePageList().isEmpty()) {
                                    if (callback != null) {
                                        callback.onResult(data.getData(), true);
                                    }
                                } else if (callback != null) {
                                    callback.onResult(null, false);
                                }
                                break;
                            // API0002 and every unknown code are handled the same way, reporting
                            // null and false; each branch checks the callback for null on its own.
                            case API0002:
                                if (callback != null) {
                                    callback.onResult(null, false);
                                }
                                break;
                            default:
                                if (callback != null) {
                                    callback.onResult(null, false);
                                }
                        }
                    }
                }));
    }

}
