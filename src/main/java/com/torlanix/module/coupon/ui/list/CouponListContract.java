package com.torlanix.module.coupon.ui.list;

import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

/**
 * Presenter extends the narrow CouponListPresenter with loading and refresh. Code that needs only
 * the login check and coupon taking can therefore hold the narrow type. The View shows either a
 * list of rows or an error message.
 */
public interface CouponListContract {

    /** What a coupon card asks of the list: whether the member is logged in, and to take a coupon. */
    interface CouponListPresenter {
        boolean isLoggedIn();

        void takeCoupon(ECoupon2 coupon);
    }

    interface Presenter extends CouponListPresenter {
        void loadCoupons();

        void refresh();
    }

    interface View {
        void setPresenter(Presenter presenter);

        void showCoupons(List<CouponListItem> items);

        void showError(String message);
    }
}
