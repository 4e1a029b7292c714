/*
 * Pairs the code entry presenter, which takes a typed code and answers isLoggedIn, with View2,
 * which the presenter drives.
 */
package com.torlanix.module.coupon.ui.keyin;

public interface CouponKeyinContract {

    interface Presenter {
        void submitCoupon(String code);

        boolean isLoggedIn();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void setWarningVisible(boolean visible);

        void showLoading();

        void showError(String errorMessage);

        void resetInput();

        void goToLogin();
    }
}
