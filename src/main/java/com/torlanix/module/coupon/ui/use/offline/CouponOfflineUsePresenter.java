/*
 * Loads one offline coupon for either the use flow or the history flow, then hands the result or
 * an error category to the view contract. Both flows share a single cached CouponOffline. The
 * fetch methods with useCache true redraw that cached coupon without a request, while the load
 * methods always go to the network. Subscriptions are handed to the ApiRequestManager so the
 * owning activity can clear them when it stops.
 */
package com.torlanix.module.coupon.ui.use.offline;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.coupon.model.CouponOffline;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponVerifyException;

import io.reactivex.observers.DisposableSingleObserver;

public final class CouponOfflineUsePresenter implements CouponOfflineUseContract.CouponOfflineUsePresenterContract {

    CouponOfflineUseContract.CouponOfflineUseViewContract view;
    private CouponService couponService;
    private ApiRequestManager apiClient;
    /**
     * Holds the last coupon received from either request and is set only in onSuccess. A coupon
     * loaded by the use fetch therefore also satisfies a cached history fetch, and the reverse
     * holds too.
     */
    CouponOffline couponOffline;
    private int couponSlaveId;
    private int couponId;

    public CouponOfflineUsePresenter(CouponOfflineUseContract.CouponOfflineUseViewContract view, CouponService couponService, ApiRequestManager apiClient, int couponSlaveId, int couponId) {
        this.view = view;
        this.couponService = couponService;
        this.apiClient = apiClient;
        this.couponSlaveId = couponSlaveId;
        this.couponId = couponId;
    }

    /**
     * Called by the retry button, so it always requests anew and replaces any cached coupon on
     * success.
     */
    @Override
    public void loadUseCoupon() {
        fetchUseCoupon(false);
    }

    @Override
    public void loadHistoryCoupon() {
        fetchHistoryCoupon(false);
    }

    @Override
    public void fetchUseCoupon(boolean useCache) {
        // The cache is used only when asked for and a coupon has already loaded. A first resume,
        // with nothing cached, falls through to the request.
        if (useCache && couponOffline != null){
            view.showUseCoupon(couponOffline);
            return;
        }

        // Adding the observer to apiClient lets the activity's onStop clear it. single with a
        // default item turns the stream into one value: an empty stream yields an empty
        // CouponOffline from the builder, and more than one item signals an error.
        apiClient.add(couponService
                .getUseCoupon(couponId)
                .single(new CouponOffline.Builder().build())
                .subscribeWith(new DisposableSingleObserver<CouponOffline>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull CouponOffline couponOffline) {
                        CouponOfflineUsePresenter.this.couponOffline = couponOffline;
                        view.showUseCoupon(couponOffline);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Only CouponVerifyException carries an error type. Its three known types
                        // get their own view methods, and any other type or exception falls back
                        // to the general error.
                        if (e instanceof CouponVerifyException){
                            switch (((CouponVerifyException) e).errorType) {
                                case SYSTEM_ERROR:
                                    view.showSystemError();
                                    break;
                                case GET_DATA_ERROR:
                                    view.showDataError();
                                    break;
                                case OVER_USE_DATE:
                                    view.showOverUseDateError();
                                    break;
                                default:
                                    view.showGeneralError();
                            }
                        } else {
                            view.showGeneralError();
                        }
                    }
                }));
    }

    @Override
    public void fetchHistoryCoupon(boolean useCache) {
        if(useCache && couponOffline != null){
            view.showHistoryCoupon(couponOffline);
            return;
        }

        // The history lookup needs both the slave id and the coupon id, while the use lookup needs
        // only the coupon id. Results and errors are handled as in fetchUseCoupon.
        apiClient.add(couponService
                .getHistoryCoupon(couponSlaveId, couponId)
                .single(new CouponOffline.Builder().build())
                .subscribeWith(new DisposableSingleObserver<CouponOffline>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull CouponOffline couponOffline) {
                        CouponOfflineUsePresenter.this.couponOffline = couponOffline;
                        view.showHistoryCoupon(couponOffline);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        if (e instanceof CouponVerifyException){
                            switch (((CouponVerifyException) e).errorType) {
                                case SYSTEM_ERROR:
                                    view.showSystemError();
                                    break;
                                case GET_DATA_ERROR:
                                    view.showDataError();
                                    break;
                                case OVER_USE_DATE:
                                    view.showOverUseDateError();
                                    break;
                                default:
                                    view.showGeneralError();
                            }
                        } else {
                            view.showGeneralError();
                        }
                    }
                }));
    }
}
