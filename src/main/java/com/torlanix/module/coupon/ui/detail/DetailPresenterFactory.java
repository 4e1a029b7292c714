/*
 * Dagger factory that builds a new CouponDetailPresenter on each get call. It combines the detail
 * view, coupon service, login state, coupon id and source from their providers with an
 * ApiRequestManager it creates itself. The constructor receives them in the order view, request
 * manager, service, id, source, login state.
 */
package com.torlanix.module.coupon.ui.detail;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.module.coupon.service.CouponService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPresenterFactory implements Factory<CouponDetailPresenter> {
  private final CouponDetailModule module;

  private final Provider<CouponDetailView> couponDetailProvider;

  private final Provider<CouponService> couponService;

  private final Provider<LoginState> retrofitProvider;

  private final Provider<Integer> couponIdProvider;

  private final Provider<String> fromProvider;

  public DetailPresenterFactory(
      CouponDetailModule module,
      Provider<CouponDetailView> couponDetailProvider,
      Provider<CouponService> couponService,
      Provider<LoginState> retrofitProvider,
      Provider<Integer> couponIdProvider,
      Provider<String> fromProvider) {
    this.module = module;
    this.couponDetailProvider = couponDetailProvider;
    this.couponService = couponService;
    this.retrofitProvider = retrofitProvider;
    this.couponIdProvider = couponIdProvider;
    this.fromProvider = fromProvider;
  }

  @Override
  public CouponDetailPresenter get() {
    CouponDetailView couponDetailView = couponDetailProvider.get();
    CouponService service = couponService.get();
    // A new ApiRequestManager is created for each presenter below and is not injected.
    LoginState loginState = retrofitProvider.get();
    // Unboxing with intValue throws NullPointerException if the provider yields a null Integer.
    int couponId = couponIdProvider.get().intValue();
    String from = fromProvider.get();
    // The null check cannot fail, since the presenter is created with new in the same expression.
    return Preconditions.checkNotNull(
        new CouponDetailPresenter(
            couponDetailView,
            new ApiRequestManager(),
            service,
            couponId,
            from,
            loginState),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
