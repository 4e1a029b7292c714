/*
 * Coupon screen area that inflates my_coupon into itself and switches between an empty state, an
 * error state and the coupon list. The empty-state button opens the coupon list, the error button
 * asks the presenter to reload, and the list is a one-column grid with spacing from
 * CouponItemDecoration. The presenter drives the view through showCoupons, showEmpty and
 * showError. Each of these hides the progress bar, then leaves only the chosen child visible.
 * setPresenter must run before showCoupons, because it creates the adapter that receives the rows.
 */
package com.torlanix.module.coupon.ui.my;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

public final class MyCouponView extends RelativeLayout implements MyCouponContract.View2 {
    private MyCouponContract.Presenter presenter;
    /**
     * Package-visible so MyCouponActivity can read it for screen tracking. It is set through
     * setCouponAnalytics.
     */
    CouponAnalytics couponAnalytics;
    private CouponAdapter adapter;
    /**
     * One manager per view, passed to each adapter this view creates.
     */
    private CountdownManager countdownManager;

    View emptyView;
    Button emptyButton;

    View errorView;
    Button actionButton;

    ProgressBar progressBar;
    RecyclerView recyclerView;


    public MyCouponView(Context context) {
        super(context);

        inflate(context, R.layout.my_coupon, this);

        this.setBackgroundColor(
                CmsColorSettings.getInstance().getRegularBlack94(getResources().getColor(R.color.bg_coupon_detail)));

        emptyView = findViewById(R.id.my_coupon_empty);
        emptyButton = (Button) findViewById(R.id.my_coupon_empty_button);
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemeNavigator.openCouponList(getContext());
            }
        });

        errorView = findViewById(R.id.my_coupon_error);
        actionButton = (Button) findViewById(R.id.coupon_common_action_button);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setPresenter has run would find no presenter here.
                presenter.reload();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.my_coupon_progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.my_coupon_recyclerview);
        // A span count of 1 makes the grid lay rows out one per line, like a list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.addItemDecoration(new CouponItemDecoration());
        // Turned off so the RecyclerView takes no part in nested scrolling with an enclosing
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        countdownManager = new CountdownManager();
    }

    @Override
    public void setPresenter(MyCouponContract.Presenter presenter) {
        this.presenter = presenter;
        // Each call replaces the adapter with a new, empty one. Rows shown earlier disappear until
        // showCoupons runs again.
        this.adapter = new CouponAdapter(this.getContext(), countdownManager);
        recyclerView.setAdapter(adapter);
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    /**
     * Renders list of collected coupons.
     */
    @Override
    public void showCoupons(List<CouponListItem> list) {
        progressBar.setVisibility(View.GONE);

        // An empty list shows the same empty state as showEmpty, so callers other than the
        // presenter get a sensible result.
        if (list.isEmpty()) {
            this.showChildView(emptyView);
        } else {
            // The adapter receives this list object itself. notifyDataSetChanged then redraws
            // every row.
            adapter.items = list;
            adapter.notifyDataSetChanged();

            this.showChildView(recyclerView);
        }
    }

    /**
     * Renders the error view.
     */
    @Override
    public void showError() {
        progressBar.setVisibility(View.GONE);

        this.showChildView(errorView);
    }

    @Override
    public void showEmpty() {
        progressBar.setVisibility(View.GONE);

        this.showChildView(emptyView);
    }

    /**
     * Shows {@code view} and hides all other children of {@code MyCouponView}.
     *
     * @param view child view of {@code MyCouponView} to show
     */
    private void showChildView(View view) {
        // Only direct children are compared. If the target is nested deeper, every direct child
        // ends up hidden.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);

            if (child == view) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }
}
