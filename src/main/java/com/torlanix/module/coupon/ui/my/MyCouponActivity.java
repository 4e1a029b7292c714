/*
 * Hosts the collected-coupon screen. onCreate asks the module's component to fill in the
 * presenter, coupon view, notice view and notice presenter, then adds the notice view and the
 * coupon view to a LinearLayout container, in that order. Every onResume logs screen tracking and
 * reloads the coupons. A history action in the toolbar opens the coupon history. Requests made
 * through the activity's ApiRequestManager are cleared in onStop, while the presenter's
 * disposables are cleared only in onDestroy.
 */
package com.torlanix.module.coupon.ui.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.DrawerActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinPresenter;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinView;
import com.torlanix.theme.ThemeTintHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows coupons that a member has collected.
 */
public class MyCouponActivity extends DrawerActivity {
    /**
     * Initialised with the field so it already exists when onCreate hands it to the component
     * builder. There is one per activity instance.
     */
    private final ApiRequestManager apiClient = new ApiRequestManager();

    /**
     * These fields are used without null checks from later in onCreate onwards, so the inject call
     * must supply them first.
     */
    public CouponPresenter presenter;
    public MyCouponView view;
    public CouponKeyinPresenter noticePresenter;
    public CouponKeyinView noticeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder gets this activity, its request manager, a new CompositeDisposable for this
        // screen, and refreshing set to false.
        CouponModule.getInstance().component
                .myCouponBuilder()
                .setActivity(this)
                .setApiClient(apiClient)
                .setDisposables(new CompositeDisposable())
                .setRefreshing(false)
                .build()
                .inject(this);

        this.setContentView(R.layout.my_coupon_layout);

        Toolbar toolbar = findViewById(R.id.activity_main_toolbar);
        // If the layout has no toolbar, the screen gets no support action bar and no title.
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            this.setActionBarTitle(getString(R.string.my_coupon_title));
        }

        LinearLayout container = findViewById(R.id.my_coupon_layout_container);

        // The notice view goes into the container first, so it comes before the coupon list.
        noticeView.setPresenter(noticePresenter);
        container.addView(noticeView);

        view.setPresenter(presenter);
        // The coupon view fills the container's width and takes only the height its content needs.
        container.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /* Inflate the menu; this adds items to the action bar if it is present. */
        getMenuInflater().inflate(R.menu.coupon_menu, menu);

        MenuItem actionItem = menu.findItem(R.id.coupon_action_history);
        // A temporary image view is used only to tint the history drawable. The tinted drawable
        // becomes both the menu icon and the image inside the action view.
        AppCompatImageView actionImage = new AppCompatImageView(this);
        actionImage.setImageResource(R.drawable.ic_icon_history_big);
        ThemeTintHelper.tintImage(actionImage,
                CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color),
                CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color));
        actionItem.setIcon(actionImage.getDrawable());
        // The icon with its word under it, one control that hands its tap to the item, as on the coupon list.
        actionItem.setActionView(R.layout.action_view_history);
        ((ImageView) actionItem.getActionView().findViewById(R.id.action_view_history_icon)).setImageDrawable(actionImage.getDrawable());
        // Once an item has an action view, the item's own tap no longer reaches
        // onOptionsItemSelected, so this listener forwards the tap by hand.
        actionItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(actionItem));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /* Handle action bar item clicks here. */
        int id = item.getItemId();

        // After opening the history screen, the item still falls through to the superclass
        // handler.
        if (id == R.id.coupon_action_history) {
            SchemeNavigator.openCouponHistory(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // couponAnalytics was set on the view by MyCouponViewFactory, and the screen names come
        // from string resources.
        view.couponAnalytics.trackScreen(view.getContext().getString(app.common.base.res.R.string.ga_my_ecoupon));
        AnalyticsTracker.trackView(view.getContext().getString(R.string.fa_my_e_coupon), null, null);
        // Reloading on every resume refreshes the list when the user returns from screens opened
        // here.
        presenter.loadCoupons();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the current requests but leaves the set usable, so the activity can make
        // new requests when it starts again.
        this.apiClient.compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also ends the service-event subscription made in CouponPresenter's constructor,
        // which shares this set.
        presenter.disposables.clear();
    }
}
