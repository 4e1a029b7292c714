/*
 * Builds the CouponOfflineUseView for injection. It inflates the view with the activity as
 * context, then sets the activity, the ProgressView used as brightness manager, and the from flow
 * value.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponOfflineUsePresenterFactory implements Factory<CouponOfflineUseView> {

	private final Provider<Activity> activityProvider;
	private final Provider<ProgressView> viewProvider;
	private final Provider<String> fromProvider;

	public CouponOfflineUsePresenterFactory(Provider<Activity> activityProvider, Provider<ProgressView> viewProvider, Provider<String> fromProvider) {
		this.activityProvider = activityProvider;
		this.viewProvider = viewProvider;
		this.fromProvider = fromProvider;
	}

	@Override
	public CouponOfflineUseView get() {
		Activity activity = this.activityProvider.get();
		ProgressView view = this.viewProvider.get();
		String from = this.fromProvider.get();

		CouponOfflineUseView presenter = new CouponOfflineUseView(activity);
		presenter.setActivity(activity);
		presenter.setBrightnessManager(view);
		// setFrom must come after construction because it changes the inflated title, detail,
		// button and animation views. A from value matching neither flow leaves those views at
		// their layout defaults.
		presenter.setFrom(from);

		return (CouponOfflineUseView)Preconditions.checkNotNull(
				presenter,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
