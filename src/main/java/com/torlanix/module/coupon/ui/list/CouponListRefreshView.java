/*
 * A FrameLayout that holds one full-size RecyclerView with a vertical linear layout and the list
 * decoration. setPresenter builds the CouponListAdapter from the presenter, this view's
 * CountdownManager and whatever analytics were set before. setCouponAnalytics must therefore come
 * first for the adapter to get it, and showCoupons needs setPresenter to have run, because the
 * adapter is created there.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import java.util.List;

/** The shop's coupon list under the key-in header: a list of coupon cards laid out by CouponListAdapter. */
public final class CouponListRefreshView extends FrameLayout implements CouponListContract.View {

    public CouponListContract.Presenter presenter;
    public CouponAnalytics gaTracker;
    private CouponMsgManager msgManager;
    private OnCouponListRefreshedListener listener;
    private final RecyclerView recyclerView;
    /**
     * One manager per view, shared with every adapter that setPresenter makes.
     */
    private final CountdownManager countdownManager = new CountdownManager();
    private CouponListAdapter adapter;

    public CouponListRefreshView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CouponListItemDecoration());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setPresenter(CouponListContract.Presenter presenter) {
        this.presenter = presenter;
        // Each call replaces the adapter, so rows shown earlier are lost until the next
        // showCoupons.
        adapter = new CouponListAdapter(getContext(), presenter, countdownManager, gaTracker);
        recyclerView.setAdapter(adapter);
    }

    public void setMsgManager(CouponMsgManager msgManager) {
        this.msgManager = msgManager;
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.gaTracker = couponAnalytics;
    }

    public void setOnCouponListRefreshedListener(OnCouponListRefreshedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showCoupons(List<CouponListItem> items) {
        // The whole list is swapped in, and the adapter is told everything changed, with no
        // diffing.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        // Null or empty messages show nothing, so callers may pass a raw getMessage result.
        if (message != null && message.length() > 0) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    void notifyRefreshed() {
        // If no listener is set, the refresh goes unreported.
        if (listener != null) {
            listener.onCouponListRefreshed();
        }
    }

    public interface OnCouponListRefreshedListener {
        void onCouponListRefreshed();
    }
}
