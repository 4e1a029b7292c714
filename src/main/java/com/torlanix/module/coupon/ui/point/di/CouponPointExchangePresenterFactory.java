/*
 * Supplies a CouponPointPresenter for injection, wrapping an interactor taken from the model
 * provider.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.module.coupon.ui.point.CouponPointInteractor;
import com.torlanix.module.coupon.ui.point.CouponPointPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponPointExchangePresenterFactory implements Factory<CouponPointPresenter> {
	private final Provider<CouponPointInteractor> modelProvider;

	public CouponPointExchangePresenterFactory(Provider<CouponPointInteractor> modelProvider) {
		this.modelProvider = modelProvider;
	}

	@Override
	public CouponPointPresenter get() {
		// The presenter is built only from the interactor, so every call asks for a new interactor
		// and returns a new presenter.
		CouponPointInteractor model = this.modelProvider.get();
		return (CouponPointPresenter)Preconditions.checkNotNull(new CouponPointPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
	}
}
