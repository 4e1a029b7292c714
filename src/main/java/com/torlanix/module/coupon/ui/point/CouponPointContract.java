/*
 * Lists the calls a point-exchange screen must accept from the presenter: loading and error
 * display, the point balance and its earliest expiry, the built coupon rows or an empty state, and
 * the result of an exchange.
 */
package com.torlanix.module.coupon.ui.point;

import androidx.annotation.NonNull;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

public interface CouponPointContract {
	interface View2 {

		void showLoading();

		void hideLoading();

		void showUnknownError();

		void showMessage(String message);

		void showTotalPoint(double point);

		void showExpiringPoint(double expiringPoint);

		/**
		 * Receives null when no points are about to expire.
		 */
		void showExpireDate(TorlanixDate expireDate);
		/**
		 * show coupon list including headers
		 *
		 * @param items List of CouponListItem
		 */
		void showCouponList(@NonNull List<CouponListItem> items);

		void showExchangeSuccess(ECoupon2 coupon);

		void showEmptyState();

		void showLoadError(GetCouponPointListException exception);
	}
}
