/*
 * Loads the member's point balance and exchangeable coupons, turns the coupons into sectioned list
 * rows, and requests point exchanges. Each request's subscription is added to the shared
 * ApiRequestManager, and results reach the caller only through PointDataCallback or
 * ExchangeCallback. On a successful load the balance callback always fires before the coupon
 * callback, and convertCoupons relies on groupByStatus to sort coupons into four status buckets.
 */
package com.torlanix.module.coupon.ui.point;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;
import com.torlanix.module.coupon.ui.point.item.CanExchangeItem;
import com.torlanix.module.coupon.ui.point.item.CouponPointExchangeHeaderItem;
import com.torlanix.module.coupon.ui.point.item.CouponPointExchangeItem;
import com.torlanix.module.coupon.ui.point.item.InvalidItem;
import com.torlanix.module.coupon.ui.point.item.NotEnoughItem;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interactor 處理優惠券兌換積點商業邏輯
 */
public final class CouponPointInteractor {
	ApiRequestManager disposables;
	CouponService service;

	public CouponPointInteractor(CouponService couponService, ApiRequestManager apiRequestManager) {
		this.disposables = apiRequestManager;
		this.service = couponService;
	}

	@VisibleForTesting
	public void fetchPointData(final PointDataCallback callback) {
		disposables.add(service.getPointCouponList().subscribeWith(new DisposableSingleObserver<PointCouponList>() {
			@Override
			public void onSuccess(PointCouponList pointResponse) {
				// A missing balance or coupon list becomes an empty object or list, so this path
				// never hands null to the callbacks.
				TotalBalancePointData balance = pointResponse.balance == null ? new TotalBalancePointData() : pointResponse.balance;
				callback.onPointDataLoaded(balance);

				List<ECoupon2> eCouponList = pointResponse.coupons == null ? new ArrayList<>() : pointResponse.coupons;
				List<CouponListItem> items = convertCoupons(eCouponList);

				callback.onCouponsLoaded(items);
			}

			@Override
			public void onError(Throwable e) {
				// A load failure reports only onLoadFailed; neither data callback runs.
				callback.onLoadFailed(e);
			}
		}));
	}

	/** Exchanges points for the coupon; the subscription goes with the screen like the load's. */
	public void exchangeCoupon(ECoupon2 coupon, final ExchangeCallback callback) {
		disposables.add(service.exchangePointCoupon(coupon.id).subscribeWith(new DisposableCompletableObserver() {
			@Override
			public void onComplete() {
				callback.onComplete();
			}

			@Override
			public void onError(Throwable e) {
				callback.onFailure(e);
			}
		}));
	}

	@VisibleForTesting
	public List<CouponListItem> convertCoupons(List<ECoupon2> eCouponList){
		List<CouponListItem> list = new ArrayList<>();

		// An empty input yields no headers and no closing row, which the presenter shows as the
		// empty state.
		if (eCouponList.isEmpty()) {
			return list;
		}

		// groupByStatus puts a list under every key, so the lists below are never null; the HIDDEN
		// bucket is read by nothing and never shown.
		Map<PointStatus, List<ECoupon2>> treeMap = groupByStatus(eCouponList);
		List<ECoupon2> canExchangeList = treeMap.get(PointStatus.CAN_EXCHANGE);
		List<ECoupon2> notEnoughList = treeMap.get(PointStatus.POINT_NOT_ENOUGH);
		List<ECoupon2> invalidList = treeMap.get(PointStatus.INVALID);

		// True when either exchangeable bucket has a coupon; both buckets share the one
		// can-exchange header.
		boolean exchangeCoupons = !(canExchangeList == null || canExchangeList.isEmpty()) || !(notEnoughList == null || notEnoughList.isEmpty());
		boolean invalidCouponsExist = !(invalidList == null || invalidList.isEmpty());

		// Example: coupons A (CAN_POINT_EXCHANGE), B (NO_MORE_COUPONS) and C (any other status)
		// give can-exchange header, A, cant-exchange header, B, closing row; C is dropped.
		if (exchangeCoupons) {
			list.add(new CouponPointExchangeItem(CouponR.string.coupon_point_exchange_list_can_exchange));
			if (!canExchangeList.isEmpty()) {
				for (ECoupon2 coupon : canExchangeList) {
					list.add(new CanExchangeItem(coupon));
				}
			}
			if (!notEnoughList.isEmpty()) {
				for (ECoupon2 coupon : notEnoughList) {
					list.add(new NotEnoughItem(coupon));
				}
			}
		}
		if (invalidCouponsExist) {
			list.add(new CouponPointExchangeItem(CouponR.string.coupon_point_exchange_list_cant_exchange));
			for (ECoupon2 coupon : invalidList) {
				list.add(new InvalidItem(coupon));
			}
		}
		// The closing row follows at least one section, so a list whose coupons are all HIDDEN
		// stays empty.
		if (list.size() > 0) { // if 不為空
			list.add(new CouponPointExchangeHeaderItem(CouponR.string.coupon_point_exchange_list_my_coupon));
		}
		return list;
	}

	public interface PointDataCallback {
		void onPointDataLoaded(TotalBalancePointData balance);
		void onLoadFailed(Throwable error);
		void onCouponsLoaded(@NonNull List<CouponListItem> coupons);
	}

	public interface ExchangeCallback {
		void onComplete();
		void onFailure(Throwable error);
	}

	enum PointStatus {
		CAN_EXCHANGE, // CAN_POINT_EXCHANGE
		POINT_NOT_ENOUGH, // POINT_NOT_ENOUGH
		INVALID,  // NO_MORE_COUPONS
		HIDDEN // any other status
	}

	/**
	 * Group eCouponList by their point status.
	 *
	 * The point statuses are classifications of the status `ECoupon2.status` of coupons.
	 *
	 * @param list list of coupons
	 * @return map of key: status, value: list of coupons
	 */
	private Map<PointStatus, List<ECoupon2>> groupByStatus(List<ECoupon2> list) {
		// Pre-filling every bucket lets the loop add without checking for a missing key.
		Map<PointStatus, List<ECoupon2>> treeMap = new HashMap<>();
		treeMap.put(PointStatus.CAN_EXCHANGE, new ArrayList<ECoupon2>());
		treeMap.put(PointStatus.POINT_NOT_ENOUGH, new ArrayList<ECoupon2>());
		treeMap.put(PointStatus.INVALID, new ArrayList<ECoupon2>());
		treeMap.put(PointStatus.HIDDEN, new ArrayList<ECoupon2>());

		for (ECoupon2 eCoupon2 : list) {
			PointStatus status;
			// Any status not named in these cases lands in HIDDEN.
			switch (eCoupon2.status) {
				case CAN_POINT_EXCHANGE:
					status = PointStatus.CAN_EXCHANGE;
					break;
				case POINT_NOT_ENOUGH:
					status = PointStatus.POINT_NOT_ENOUGH;
					break;
				case NO_MORE_COUPONS:
					status = PointStatus.INVALID;
					break;
				default:
					status = PointStatus.HIDDEN;
					break;
			}
			treeMap.get(status).add(eCoupon2);
		}

		return treeMap;
	}
}
