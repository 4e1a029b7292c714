/*
 * The presenter builds the rows and the view draws them, or shows a loading state. The presenter
 * also records the chosen coupon, opens a coupon's detail and reports the chosen coupon's id.
 */
package com.torlanix.module.coupon.ui.use.online;

import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.ui.BaseView;
import com.torlanix.module.coupon.ui.use.online.listitem.ListItem;

import java.util.List;

/** Choosing the e-coupon for the order in the shopping cart. */
public interface CouponOnlineUseContract {

    interface View extends BaseView<Presenter> {
        void showItems(List<ListItem> items);

        void showLoading();
    }

    interface Presenter {
        void setSelectedCoupon(ECouponDetail2 couponDetail);

        void openDetail(ECouponDetail2 coupon);

        /**
         * Gives back the id of the recorded choice, so the list can be rebuilt with the same
         * coupon chosen.
         */
        int getSelectedCouponId();
    }
}
