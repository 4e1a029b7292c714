/*
 * Supplies a CouponPointAdapter for injection. Every get call builds a new one from whatever
 * activity the provider returns at that moment.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.module.coupon.ui.point.CouponPointAdapter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponPointExchangeListPresenterFactory implements Factory<CouponPointAdapter> {
	private final Provider<CouponPointExchangeListActivity> activityProvider;

	public CouponPointExchangeListPresenterFactory(Provider<CouponPointExchangeListActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public CouponPointAdapter get() {
		CouponPointExchangeListActivity activity = this.activityProvider.get();
		// The value checked is a fresh constructor result, so the null check cannot fail; it only
		// enforces the non-null provision contract.
		return (CouponPointAdapter)Preconditions.checkNotNull(new CouponPointAdapter(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
