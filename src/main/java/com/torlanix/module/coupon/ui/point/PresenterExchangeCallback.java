/*
 * Finishes a presenter-started exchange: it reads presenter.view when the result arrives, shows
 * success with the coupon captured at construction or the error's message, then hides loading
 * either way.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.module.coupon.model.ECoupon2;

final class PresenterExchangeCallback implements CouponPointInteractor.ExchangeCallback {

	final CouponPointPresenter presenter;
	final ECoupon2 coupon;

	PresenterExchangeCallback(CouponPointPresenter presenter, ECoupon2 coupon) {
		this.presenter = presenter;
		this.coupon = coupon;
	}

	@Override
	public void onComplete() {
		presenter.view.showExchangeSuccess(this.coupon);
		presenter.view.hideLoading();
	}

	@Override
	public void onFailure(Throwable error) {
		presenter.view.showMessage(error.getMessage());
		presenter.view.hideLoading();
	}
}
