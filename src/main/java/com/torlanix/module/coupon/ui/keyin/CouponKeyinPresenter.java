/*
 * Turns a submitted coupon code into either a collect request or a saved pending code, depending
 * on login state. Logged-in submissions go through CouponService.collectCouponByCode, and the
 * outcome is reported back through the view. Logged-out ones are written to PendingCouponStore
 * before the view opens login.
 */
package com.torlanix.module.coupon.ui.keyin;

import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.PendingCouponStore;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;

@SuppressWarnings("FieldCanBeLocal")
public final class CouponKeyinPresenter implements CouponKeyinContract.Presenter {

    private final ApiRequestManager disposables;

    public final PendingCouponStore pendingStore;
    final CouponService couponService;
    final CouponKeyinContract.View2 view;
    private final LoginState loginChecker;

    public CouponKeyinPresenter(
            CouponService couponService,
            LoginState loginChecker,
            CouponKeyinContract.View2 view,
            ApiRequestManager disposables,
            boolean displayWarning,
            PendingCouponStore pendingStore) {

        this.couponService = couponService;
        this.loginChecker = loginChecker;
        this.view = view;
        this.disposables = disposables;
        this.pendingStore = pendingStore;

        // Applied once during construction, so the view must be ready to take calls before the
        // presenter is built.
        view.setWarningVisible(displayWarning);
    }

    @Override
    public void submitCoupon(final String code) {
        if (loginChecker.isLoggedIn()) {
            view.showLoading();
            // Adding the observer to the request manager ties its disposal to that manager;
            // showLoading has already fired by this point.
            disposables.add(couponService.collectCouponByCode(code)
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            view.resetInput();
                            couponService.notifyChanged();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Throwable.getMessage() may return null, and that value is passed to
                            // the view unchanged.
                            view.showError(e.getMessage());
                        }
                    }));
        } else {
            // The code is not submitted now; it is only saved under the pending-code key.
            pendingStore.setPendingCouponCode(code);
            view.goToLogin();
        }
    }

    @Override
    public boolean isLoggedIn() {
        return loginChecker.isLoggedIn();
    }
}
