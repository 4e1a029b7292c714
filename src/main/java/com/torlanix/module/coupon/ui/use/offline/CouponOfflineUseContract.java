/*
 * Pairs the offline use view with its presenter. The presenter loads either the coupon to use or a
 * past use. The view then gets the coupon to show, or it gets one of four error callbacks.
 */
package com.torlanix.module.coupon.ui.use.offline;

import com.torlanix.module.coupon.model.CouponOffline;
import com.torlanix.module.coupon.ui.BaseView;

/**
 * The offline use screen: load a coupon's codes to use it, or to look back at a past use.
 */
public interface CouponOfflineUseContract {

    interface CouponOfflineUseViewContract extends BaseView<CouponOfflineUsePresenterContract> {
        void showUseCoupon(CouponOffline couponOffline);

        void showHistoryCoupon(CouponOffline couponOffline);

        /**
         * Each kind of failure has its own callback, so the view can show a different message for
         * each one; the presenter chooses which callback to call.
         */
        void showSystemError();

        void showDataError();

        void showOverUseDateError();

        void showGeneralError();
    }

    interface CouponOfflineUsePresenterContract {
        void loadUseCoupon();

        void loadHistoryCoupon();

        /**
         * Unlike the load methods, the fetch methods take a useCache flag; what the flag changes
         * is up to the implementing presenter.
         */
        void fetchUseCoupon(boolean useCache);

        void fetchHistoryCoupon(boolean useCache);
    }
}
