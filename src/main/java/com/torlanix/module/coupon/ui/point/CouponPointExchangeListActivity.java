/*
 * Shows the coupons that can be exchanged for loyalty points, together with the member's total
 * points and earliest-expiring points. onCreate injects the adapter and presenter through the
 * coupon module's component, sharing one ApiRequestManager with it. It then wires up the list and
 * a confirmation dialog for a selected coupon, and finally sets itself as the presenter's view.
 * Every onResume reloads the points, and the presenter reports back through the show and hide
 * methods here. onStop clears pending request disposables, and onDestroy detaches the view from
 * the presenter.
 */
package com.torlanix.module.coupon.ui.point;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.activity.DrawerActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

import javax.inject.Inject;

/**
 * 兌換中心
 */
public class CouponPointExchangeListActivity extends DrawerActivity implements CouponPointContract.View2 {

    @Inject
    public CouponPointAdapter adapter;

    @Inject
    public CouponPointPresenter presenter;

    private RecyclerView recyclerView;
    private TextView totalPointText;
    private TextView earliestPointText;
    private TextView earliestExpireDateText;
    private LinearLayout totalPointBackground;
    private LinearLayout emptyLayout;
    private ProgressBar progressBar4;
    /**
     * Handed to the injected component in onCreate, so requests built from it are the ones whose
     * disposables onStop clears.
     */
    private ApiRequestManager requestHelper = new ApiRequestManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView and before the adapter or presenter is used; both
        // fields stay null until inject returns.
        CouponModule.getInstance().component
                .pointExchangeBuilder()
                .setActivity(this)
                .setRetrofit(requestHelper)
                .build()
                .inject(this);
        setContentView(R.layout.coupon_point_exchange_list);

        Toolbar actionbar = findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(actionbar);
        setActionBarTitle(getString(R.string.coupon_point_exchange_list_title));

        totalPointBackground = findViewById(R.id.total_member_loyalty_point_background);
        earliestPointText = findViewById(R.id.earliest_expiration_point);
        recyclerView = findViewById(R.id.coupon_point_exchange_recyclerview);
        progressBar4 = findViewById(R.id.coupon_point_exchange_progressbar);
        earliestExpireDateText = findViewById(R.id.earliest_expire_date);
        totalPointText = findViewById(R.id.total_member_loyalty_point);
        emptyLayout = findViewById(R.id.coupon_point_exchange_empty);

        recyclerView.addItemDecoration(new CouponPointItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Selecting a coupon only opens a confirmation dialog. The presenter's exchange runs only
        // on the positive button, and the cancel button passes a null listener, so it just
        // dismisses.
        adapter.couponSelectedListener = coupon -> {
            final CouponPointExchangeListActivity activity = CouponPointExchangeListActivity.this;
            // minSpend is shown as the point cost and is truncated by the int cast; for example,
            // 150.9 is shown as "150".
            String points = String.valueOf((int) coupon.minSpend);
            String priceText = ECouponUtils.getPriceText(activity, coupon);
            DialogHelper.showCancelableDialog(activity,
                    activity.getString(R.string.coupon_point_exchange_list_point_to_exchange, points, priceText),
                    true,
                    activity.getString(R.string.coupon_point_exchange_list_ok),
                    (i, j) -> {
                        activity.presenter.onCouponSelected(coupon);
                    },
                    activity.getString(R.string.coupon_point_exchange_list_cancel),
                    null);
        };

        // Assigned last, after all views are found, so presenter callbacks can use them. It is
        // cleared again in onDestroy.
        presenter.view = this;

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackView(getString(R.string.fa_loyaltyPoint_to_ECoupon_list), null, null);
        // Runs on every resume, so returning from another screen refreshes the totals and the
        // list.
        presenter.loadPoints();
    }

    @Override
    public final void showLoading() {
        progressBar4.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        progressBar4.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoadError(GetCouponPointListException exception) {
        // Only the EMPTY type changes the UI; every other type is ignored here.
        switch (exception.type) {
        case EMPTY:
            showEmptyState();
            break;
        default:
            break;
        }
    }

    @Override
    public final void showUnknownError() {
        DialogHelper.showCancelableDialog(this, getString(R.string.member_loyalty_point_dialog_error),
                true,
                getString(R.string.member_loyalty_point_dialog_reload_btn),
                (dialog, id) -> {
                    // The null check guards the reload button's callback against a null presenter.
                    if (presenter != null) {
                        presenter.loadPoints();
                    }
                },
                getString(R.string.member_loyalty_point_dialog_back_btn),
                (dialog, id) -> finish());
    }

    @Override
    public final void showMessage(String msg) {
        DialogHelper.showCouponDialog(this, msg, null);
    }

    @Override
    public final void showExchangeSuccess(ECoupon2 coupon) {
        String priceText = ECouponUtils.getPriceText(this, coupon);
        // "Continue" reloads the points so the spent points and the list refresh; the other button
        // opens the user's own coupons.
        DialogHelper.showCancelableDialog(this,
                getString(R.string.coupon_point_exchange_list_exchange_success, priceText),
                true,
                getString(R.string.coupon_point_exchange_list_continue),
                (dialog, which) -> presenter.loadPoints(),
                getString(R.string.coupon_point_exchange_list_check),
                (dialog, which) -> SchemeNavigator.openMyCoupon(CouponPointExchangeListActivity.this));
    }

    @Override
    public final void showCouponList(@NonNull List<CouponListItem> couponItems) {
        // Reverses what showEmptyState did, so a non-empty result that follows an empty one shows
        // the list again.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The old list is cleared, the new list assigned, then the adapter notified.
        adapter.items.clear();
        adapter.items = couponItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showTotalPoint(double totalPoint) {
        // The price_format resource is applied to the double total.
        totalPointText.setText(getString(R.string.price_format, totalPoint));
        totalPointBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showExpireDate(TorlanixDate date) {
        // A null date means no points are expiring, so a fixed message is shown instead of a date.
        if (date == null) {
            earliestExpireDateText.setText(getString(R.string.member_loyalty_point_no_expire_point));
            return;
        }
        String expireDate = DateDisplayFactory.fromTimestamp(date.getTimeLong()).toString();
        earliestExpireDateText.setText(getString(R.string.member_loyalty_point_expire_date, expireDate));
    }

    @Override
    public final void showExpiringPoint(double totalPoint) {
        // This is an exact comparison with zero. Zero shows a dash in dark grey; any other value
        // shows the formatted amount in red.
        if (totalPoint == 0) {
            earliestPointText.setText("-");
            earliestPointText.setTextColor(Color.parseColor("#323232"));
            return;
        }
        earliestPointText.setText(getString(R.string.price_format, totalPoint));
        earliestPointText.setTextColor(Color.parseColor("#ff5353"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the current subscriptions but keeps the container usable, so it can take
        // new subscriptions after a later onResume.
        requestHelper.compositeDisposable.clear();
    }
}
