/*
 * Hosts the offline coupon screen: it inflates a shell layout, builds the injector from intent
 * extras, and adds the injected CouponOfflineUseView to the container. The from extra chooses
 * between the use flow and the history flow, which decides the fetch run on resume and what back
 * does. The activity doubles as the ProgressView given to the view, where loading means raised
 * screen brightness. Requests made through its ApiRequestManager are cleared when it stops.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlanix.activity.DrawerActivity;
import com.torlanix.base.activitystack.ProgressDialogHelper;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.navigator.argument.CouponOfflineUseArgumentProvider;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.theme.ThemeTintHelper;

public class CouponOfflineUseActivity extends DrawerActivity implements ProgressView {

	public CouponOfflineUsePresenter presenter;
	public CouponOfflineUseView view;
    
    private CouponOfflineUseArgumentProvider argumentProvider;
	private ProgressDialogHelper progressHelper;
    /**
     * One request manager per activity instance; the presenter registers its subscriptions here
     * and onStop clears them.
     */
    private ApiRequestManager apiRequests = new ApiRequestManager();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(CouponR.layout.coupon_offline_layout);

        Button backButton = findViewById(CouponR.id.coupon_offline_use_back_button);

		// Both color arguments are the same theme color lookup, passing bg_item_checkout both as a
		// resolved color and as a resource id.
		backButton.setBackground(
				ThemeTintHelper.tintDrawableResource(
                        CouponR.drawable.coupon_invalid_btn_bg,
						CmsColorSettings.getInstance().getMainThemeColor(getResources().getColor(CouponR.color.bg_item_checkout), CouponR.color.bg_item_checkout),
						CmsColorSettings.getInstance().getMainThemeColor(getResources().getColor(CouponR.color.bg_item_checkout), CouponR.color.bg_item_checkout)
				));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        argumentProvider = new CouponOfflineUseArgumentProvider(getIntent().getExtras());

        // This must run before the view and presenter fields are used below, because inject is
        // what fills them. A missing id extra reads as 0 through Bundle.getInt.
        CouponModule.getInstance().component.offlineUseBuilder()
                .setActivity(this)
                .setCouponSlaveId(argumentProvider.bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponSlaveId"))
                .setCouponId(argumentProvider.bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponId"))
                .setView(this)
                .setRetrofit(apiRequests)
                .setFrom(argumentProvider.getFrom())
        .build().inject(this);

        LinearLayout mainLayout = findViewById(CouponR.id.coupon_offline_use_layout_container);
        // Giving the view its presenter lets the data error retry button reload. The view is then
        // added at full size, since -1 is MATCH_PARENT.
        view.setPresenter(presenter);
        mainLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
		progressHelper = new ProgressDialogHelper(this);
	}

	@Override
	public void onResume() {
		super.onResume();

        // useCache is true, so returning to the screen redraws a coupon the presenter already
        // holds instead of refetching. A from value matching neither flow fetches nothing.
        if(this.view.from.equals("com.torlanix.module.coupon.ui.use.offline.use")) {
            this.view.presenter.fetchUseCoupon(true);
        } else if(this.view.from.equals("com.torlanix.module.coupon.ui.use.offline.history")) {
            this.view.presenter.fetchHistoryCoupon(true);
        }

        // The view's ProgressView is this activity, so this raises screen brightness while the
        // screen is visible; onPause resets it.
        view.brightnessManager.showLoading();
	}

    @Override
    public void onBackPressed() {
        // The use flow opens the coupon list through SchemeNavigator, and the history flow simply
        // finishes. For any other from value, the press has no effect.
        if (argumentProvider.getFrom().equals("com.torlanix.module.coupon.ui.use.offline.use")) {
            SchemeNavigator.openMyEcoupon(this);
        } else if (argumentProvider.getFrom().equals("com.torlanix.module.coupon.ui.use.offline.history")) {
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        view.brightnessManager.hideLoading();
    }

	@Override
	public void onStop() {
		super.onStop();
		// Clearing pending subscriptions keeps responses from reaching the view after it stops.
		// The next onResume fetches again unless a coupon is already cached.
		apiRequests.compositeDisposable.clear();
	}

    /**
     * Here loading maps to maximum screen brightness through the dialog helper, and hideLoading
     * resets it.
     */
    @Override
    public void showLoading() {
        progressHelper.setMaxBrightness();
    }

    @Override
    public void hideLoading() {
	    progressHelper.resetBrightness();
    }
}
