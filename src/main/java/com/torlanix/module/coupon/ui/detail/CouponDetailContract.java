/*
 * Declares the contract for the coupon detail screen. The Presenter drives the View to show
 * progress, errors, the coupon and its action button. The Presenter loads the detail and handles
 * button clicks. The MenuDelegate toggles the share menu item.
 */
package com.torlanix.module.coupon.ui.detail;

import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.BaseView;

public interface CouponDetailContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void showErrorDialog(int contentRes);

        void showAlert(int titleResId, String message);

        void scheduleRefresh(long delayMillis);

        void setCoupon(ECoupon2 coupon);

        void setAction(CouponButtonState state);

        void setActionWithReason(CouponButtonState state, int reasonResId);

        void notifyMenu(boolean shareVisible);

        void hideButtons();

        void startCollectAnimation();

        void showCollectSuccess();

        void openLogin();

        void goToHome();

        void showOfflineUse();

        void showEmpty();

        void showError();

        void showFatalError();
    }

    interface Presenter {

        void loadDetail();

        void onActionClick(CouponButtonState action);

        boolean isLoggedIn();
    }

    interface MenuDelegate {
        void setShareMenuVisible(boolean visible);
    }

    /**
     * The single action the detail button offers. It is passed back to onActionClick to say which
     * action was clicked.
     */
    enum CouponButtonState {
        COLLECT, USE_OFFLINE, USE_ONLINE, POINT_EXCHANGE, NONE
    }
}
