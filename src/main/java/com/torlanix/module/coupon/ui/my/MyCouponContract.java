/*
 * Pairs the my coupons presenter, whose one action is reload, with View2, which shows rows, an
 * error or an empty state.
 */
package com.torlanix.module.coupon.ui.my;

import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

public interface MyCouponContract {

    interface Presenter {
        void reload();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showCoupons(List<CouponListItem> list);

        void showError();

        void showEmpty();
    }
}
