/*
 * Shows the coupon area screen: a coupon code key-in header above a pull-to-refresh coupon list,
 * both built by the coupon module's component. onCreateView builds the component, lets it inject
 * the views and presenters, then adds the header and the list to the container. These fields are
 * not assigned anywhere else, so inject must run first. Each resume submits a stored pending
 * coupon code, logs the screen and reloads the coupons. A swipe asks the list presenter to
 * refresh, and the refresh ends when onCouponListRefreshed is called.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import base.res.tracking.ga.TrackingR;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.IconUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinPresenter;
import com.torlanix.module.coupon.ui.keyin.CouponKeyinView;

import io.reactivex.disposables.CompositeDisposable;

public class CouponListFragment extends SwipeRefreshFragment implements
        CouponListRefreshView.OnCouponListRefreshedListener {

    /**
     * Set by listView.inject in onCreateView and used after that without null checks.
     */
    public CouponKeyinView headerView;
    public CouponListRefreshView listView;

    public CouponKeyinPresenter headerPresenter;

    public CouponListPresenter listPresenter;

    public CouponService couponService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to true, inflate returns the content parent itself, so the
        // container is looked up inside it.
        View view = inflater.inflate(
            CouponR.layout.fragment_coupon_list,
            this.getContentParent(inflater, container),
            true);

        setTitleRes(CouponR.string.coupon_area);

        LinearLayout contentLayout = view.findViewById(CouponR.id.container);

        // This local listView is the injector component, not the listView field, and this fragment
        // is passed in as the refresh listener.
        CouponListView listView = CouponModule.getInstance().component
            .listBuilder()
            .setActivity(this.getActivity())
            .setEnabled(false)
            .setRetrofit(new ApiRequestManager())
            .setDisposables(new CompositeDisposable())
            .setListener(this)
            .build();
        listView.inject(this);

        this.headerView.setPresenter(headerPresenter);
        contentLayout.addView(this.headerView);

        this.listView.setPresenter(this.listPresenter);
        contentLayout.addView(this.listView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initContentView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear disposes the list presenter's pending subscriptions but keeps the container usable
        // if the view is created again.
        this.listPresenter.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        CouponKeyinPresenter headerPresenter = this.headerPresenter;
        // Only a non-empty code is handled: it is submitted when the user is logged in, and
        // otherwise dropped below without being submitted.
        if (!"".equalsIgnoreCase(headerPresenter.pendingStore.getPendingCouponCode())) {
            if (headerPresenter.isLoggedIn()) {
                headerPresenter.submitCoupon(headerPresenter.pendingStore.getPendingCouponCode());
            }
            // the pending code is dropped once it has been handled
            SharedPreferences.Editor editor = headerPresenter.pendingStore.preferences.edit();
            editor.remove("com.torlanix.module.coupon.pending_code_coupon_code");
            editor.apply();
        }

        CouponListRefreshView refreshView = this.listView;
        // Screen tracking and loadCoupons run on every resume, so the list reloads whenever the
        // fragment comes back to the foreground.
        refreshView.gaTracker.trackScreen(refreshView.getContext().getString(TrackingR.string.ga_shop_ecoupon_list));
        AnalyticsTracker.trackView(refreshView.getContext().getString(CouponR.string.fa_e_coupon_list), null, null);
        refreshView.presenter.loadCoupons();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(CouponR.menu.coupon_menu, menu);
        MenuItem item = menu.findItem(CouponR.id.coupon_action_history);
        // The icon with its word under it, in an action view that hands its tap to the item.
        item.setActionView(R.layout.action_view_history);
        ((ImageView) item.getActionView().findViewById(R.id.action_view_history_icon)).setImageDrawable(IconUtils.createDefaultIconStateDrawable(this.getContext(), CouponR.string.icon_record,
                CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), CouponR.color.default_sub_theme_color)));
        // Without this listener, taps on the custom action view would not reach
        // onOptionsItemSelected.
        item.getActionView().setOnClickListener(v -> onOptionsItemSelected(item));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == CouponR.id.coupon_action_history) {
            final CouponListRefreshView refreshView = this.listView;
            // Login state comes from the list presenter. A logged-out user gets a dialog that back
            // cannot dismiss, and its OK button opens login.
            if (refreshView.presenter.isLoggedIn()) {
                SchemeNavigator.openCouponHistory(refreshView.getContext());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(refreshView.getContext());
                builder.setTitle(CouponR.string.coupon_history_login_dialog);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SchemeNavigator.openLogin(refreshView.getContext(), null, null);
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        }

        // Returns true for every item, so the event is reported as handled even when the id is not
        // the history action.
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is handed to the list presenter, and the refresh state stays until
        // onCouponListRefreshed calls finishRefresh.
        this.listPresenter.refresh();
    }

    @Override
    public final void onCouponListRefreshed() {
        // Called through the refresh listener, which is this fragment as passed to the list
        // builder.
        this.finishRefresh();
    }
}
