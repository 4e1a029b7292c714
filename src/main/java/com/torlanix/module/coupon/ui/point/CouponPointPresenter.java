/*
 * Drives the point-exchange screen: loadPoints shows loading, then maps the interactor's balance,
 * coupon and failure callbacks onto View2 calls, and onCouponSelected starts an exchange that
 * PresenterExchangeCallback finishes. The view field is not set by the constructor and must be
 * assigned before either method runs.
 */
package com.torlanix.module.coupon.ui.point;

import androidx.annotation.NonNull;

import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

public final class CouponPointPresenter {
	CouponPointInteractor interactor;
	CouponPointContract.View2 view;

	public CouponPointPresenter(CouponPointInteractor interactor) {
		this.interactor = interactor;
	}

	public void loadPoints() {
		view.showLoading();

		interactor.fetchPointData(new CouponPointInteractor.PointDataCallback() {
			@Override
			public void onPointDataLoaded(TotalBalancePointData balance) {
				view.showTotalPoint(balance.getTotalBalancePoint().doubleValue());
				// No earliest-expiry record, or one with zero points, shows 0 and a null date
				// without reading the record further.
				if (balance.getEarliestExpirationPoint() == null || balance.getEarliestExpirationPoint().getBalancePoint() == 0) {
					view.showExpiringPoint(0);
					view.showExpireDate(null);
				} else {
					view.showExpireDate(balance.getEarliestExpirationPoint().getExpireDate());
					view.showExpiringPoint(balance.getEarliestExpirationPoint().getBalancePoint());
				}
			}

			@Override
			public void onCouponsLoaded(@NonNull List<CouponListItem> coupons) {
				boolean hasCoupons = coupons != null && coupons.size() > 0;
				if (hasCoupons) {
					view.showCouponList(coupons);
				} else {
					view.showEmptyState();
				}
				// Loading ends only here or on failure; the balance callback leaves it showing.
				view.hideLoading();
			}

			@Override
			public void onLoadFailed(Throwable error) {
				// Only GetCouponPointListException gets its own error display; any other throwable
				// shows the generic error.
				if (error instanceof GetCouponPointListException) {
					GetCouponPointListException exception = (GetCouponPointListException) error;
					view.showLoadError(exception);
				} else {
					view.showUnknownError();
				}
				view.hideLoading();
			}
		});
	}

	/** Exchanges the member's points for the coupon the user confirmed. */
	public void onCouponSelected(ECoupon2 coupon) {
		view.showLoading();
		interactor.exchangeCoupon(coupon, new PresenterExchangeCallback(this, coupon));
	}
}
