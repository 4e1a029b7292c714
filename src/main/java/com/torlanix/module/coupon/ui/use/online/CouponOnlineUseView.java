/*
 * A RelativeLayout holding the coupon list, a progress bar and an empty layout, with one shown at
 * a time. setPresenter must run before showItems because it creates the adapter. showItems
 * replaces the adapter's rows and selection state. It then restores the cart's stored choice by
 * selecting the usable row whose totalCount equals the stored id, or the no-coupon row when that
 * id is 0.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.ui.use.online.listitem.ListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.NoCouponListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.UsableCouponListItem;

import java.util.List;

public final class CouponOnlineUseView extends RelativeLayout implements CouponOnlineUseContract.View {

    private CouponOnlineUseContract.Presenter presenter;

    CouponOnlineUseAdapter adapter;

    RecyclerView recyclerView;

    ProgressBar progressBar;

    View emptyView;

    CouponAnalytics couponAnalytics;

    private CountdownManager countdownManager;

    public CouponOnlineUseView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.coupon_online_use_view, this);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);

        recyclerView = findViewById(R.id.coupon_online_use_recyclerview);
        // A grid with one span lays the rows out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        progressBar = findViewById(R.id.coupon_online_use_progressbar);
        emptyView = findViewById(R.id.coupon_online_use_empty_layout);

        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        // Created once per view and handed to each adapter for countdown rows.
        countdownManager = new CountdownManager();
    }

    @Override
    public void setPresenter(CouponOnlineUseContract.Presenter presenter) {
        this.presenter = presenter;

        // Each call builds a new adapter, dropping any earlier items and selection.
        adapter = new CouponOnlineUseAdapter(getContext(), this.presenter, countdownManager);
        recyclerView.setAdapter(adapter);
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    @Override
    public void showItems(List<ListItem> items) {
        progressBar.setVisibility(View.GONE);

        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // A new SelectionState is needed because positions recorded for the old list do not
            // apply to the new one.
            adapter.selectionState = adapter.new SelectionState();
            adapter.items = items;
            new SelectionHelper();

            CouponOnlineUseContract.Presenter presenter = adapter.presenter;
            if (!items.isEmpty()) {
                // The first matching row wins. Unusable rows are never selected here, and if
                // nothing matches, no row is checked.
                int selectedId = presenter.getSelectedCouponId();

                for (int i = 0; i < items.size(); ++i) {
                    ListItem item = items.get(i);
                    if (item instanceof UsableCouponListItem) {
                        UsableCouponListItem c = (UsableCouponListItem) item;
                        if (c.coupon.totalCount == selectedId) {
                            adapter.selectCouponItem(c, i);
                            break;
                        }
                    } else if (item instanceof NoCouponListItem) {
                        if (selectedId == 0) {
                            adapter.selectCouponItem((NoCouponListItem) item, i);
                            break;
                        }
                    }
                }
            }

            // Rebinds every row so the selected flags and any information row set by
            // selectCouponItem appear.
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Hides both the list and the empty layout until the next showItems.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }
}
