/*
 * Supplies a CouponPointInteractor for injection by pairing a CouponService with an
 * ApiRequestManager. Nothing is cached here, so each get yields a separate interactor.
 */
package com.torlanix.module.coupon.ui.point.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.point.CouponPointInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponPointExchangeModelFactory implements Factory<CouponPointInteractor> {
	private final Provider<CouponService> ninePointsServiceProvider;
	private final Provider<ApiRequestManager> apiClientProvider;

	public CouponPointExchangeModelFactory(Provider<CouponService> ninePointsServiceProvider, Provider<ApiRequestManager> apiClientProvider) {
		this.ninePointsServiceProvider = ninePointsServiceProvider;
		this.apiClientProvider = apiClientProvider;
	}

	@Override
	public CouponPointInteractor get() {
		// Each call pulls a service and a request manager from the providers and passes them
		// straight into a new interactor. Whether two interactors share these objects depends only
		// on what the providers return.
		CouponService ninePointsService = this.ninePointsServiceProvider.get();
		ApiRequestManager apiClient = this.apiClientProvider.get();
		return (CouponPointInteractor)Preconditions.checkNotNull(new CouponPointInteractor(ninePointsService, apiClient), "Cannot return null from a non-@Nullable @Provides method");
	}
}
