/*
 * Builds the online coupon-use screen and wires its parts together. The coupon module's component
 * fills the four public view and presenter fields. The key-in view and the coupon list view are
 * then stacked in one vertical container. A submit button writes the chosen coupon id into the
 * cart, asks for a recalculation and closes the screen through closeListener, which finishes the
 * activity. Request subscriptions held by the screen's request manager are cleared when the
 * activity stops.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.DrawerActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinPresenter;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinView;
import com.torlanix.theme.ThemeTintHelper;

public class CouponOnlineUseActivity extends DrawerActivity {

    public CouponKeyinView infoView;

    public CouponOnlineUseView view;

    public CouponOnlineUsePresenter presenter;

    public CouponKeyinPresenter infoPresenter;

    private ApiRequestManager apiRequestManager = new ApiRequestManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_online_use_layout);

        // The toolbar is optional in the layout: without it, no action bar, title or back
        // navigation is set up.
        Toolbar toolbar = findViewById(R.id.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBarTitle(getString(R.string.coupon_online_use_title));
            setBackNavigation(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        LinearLayout rootView = findViewById(R.id.coupon_online_use_layout_container);

        // inject fills infoView, view, presenter and infoPresenter, so every line below depends on
        // it. closeListener is already non-null here because field initializers run at
        // construction, before onCreate.
        CouponModule.getInstance().component.onlineUseBuilder()
                .setActivity(this)
                .setRequestManager(apiRequestManager)
                .setCloseListener(closeListener)
                .setShowBackButton(true)
                .build()
                .inject(this);

        infoView.setPresenter(infoPresenter);
        rootView.addView(infoView);

        // setPresenter creates the list adapter, so it must run before presenter.loadCoupons at
        // the end of onCreate, which pushes rows into that adapter.
        view.setPresenter(presenter);
        // MATCH_PARENT lets the coupon list take the space left below the key-in view in the
        // vertical container.
        rootView.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Button submitButton = findViewById(R.id.coupon_online_use_submit_button);
        // The same color is passed for both tint arguments; it comes from CmsColorSettings with
        // bg_item_checkout as its argument.
        submitButton.setBackground(ThemeTintHelper.tintDrawableResource(
                R.drawable.coupon_invalid_btn_bg,
                CmsColorSettings.getInstance().getRegularRed(
                        getResources().getColor(R.color.bg_item_checkout)),
                CmsColorSettings.getInstance().getRegularRed(
                        getResources().getColor(R.color.bg_item_checkout))));

        submitButton.setText(getString(R.string.coupon_online_use_submit_no_use));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponOnlineUsePresenter onlineUsePresenter = CouponOnlineUseActivity.this.presenter;
                // A picked coupon's totalCount is stored as the selected slave id in both the cart
                // data and the gateway. Without a pick, 0 is stored, which getSelectedCouponId and
                // CouponOnlineUseView read back as the no-coupon choice.
                if (onlineUsePresenter.selectedCoupon != null) {
                    onlineUsePresenter.shoppingCartData.setSelectedECouponSlaveId(onlineUsePresenter.selectedCoupon.totalCount);
                    onlineUsePresenter.couponService.setECouponSlaveId(onlineUsePresenter.selectedCoupon.totalCount);
                } else {
                    onlineUsePresenter.shoppingCartData.setSelectedECouponSlaveId(0);
                    onlineUsePresenter.couponService.setECouponSlaveId(0);
                }

                // Recalculation is requested only after the new id is in the store, so it works
                // with the updated selection.
                onlineUsePresenter.couponService.recalculate();

                // The close listener finishes this activity, so nothing should follow this call.
                onlineUsePresenter.closeListener.onClose();
            }
        });
        presenter.loadCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        CouponOnlineUseView onlineUseView = this.view;
        // couponAnalytics is supplied through setCouponAnalytics, which ViewFactory calls when it
        // builds the view.
        AnalyticsTracker.trackView(onlineUseView.getContext().getString(R.string.fa_shopping_cart_e_coupon), null, null);
        onlineUseView.couponAnalytics.trackScreen(
                onlineUseView.getContext().getString(com.torlanix.core.shared.R.string.ga_shoppingcart_my_ecoupon));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes every subscription registered with this request manager, the one handed to the
        // component builder.
        this.apiRequestManager.compositeDisposable.clear();
    }

    /**
     * Passed to the component builder; the presenter and the submit button call it to finish the
     * activity.
     */
    public final CouponOnlineUsePresenter.OnCloseListener closeListener = new CouponOnlineUsePresenter.OnCloseListener() {
        @Override
        public void onClose() {
            CouponOnlineUseActivity.this.finish();
        }
    };
}
