/*
 * Hosts the coupon history view inside a swipe-to-refresh fragment and drives its loading.
 * onCreateView injects the view and the presenter, links them, adds the view and starts the first
 * load. Later swipes call loadHistory again, and the view reports each finished load through
 * onCouponHistoryRefreshed, which ends the refresh. The request manager given to the injector is
 * the same object whose disposables onStop clears.
 */
package com.torlanix.module.coupon.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.R;

public final class CouponHistoryFragment extends SwipeRefreshFragment implements CouponHistoryView.CouponHistoryRefreshedListener {
    public CouponHistoryView historyView;
    public CouponHistoryPresenter presenter;

    /**
     * This manager is passed to the injector as its retrofit module, and onStop clears its
     * compositeDisposable.
     */
    private ApiRequestManager disposables = new ApiRequestManager();
    /**
     * This flag is set only in onStop and is consumed once by the next onStart.
     */
    private boolean reloadOnStart = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupon_history, getContentParent(inflater, container), true);
        initContentView();
        setActionBarTitle(R.string.coupon_history);

        // Injection must run before the lines below, because it is what sets historyView and
        // presenter, and both are used right after.
        CouponModule.getInstance().component.historyBuilder()
                .setActivity(getActivity())
                .setRetrofitModule(disposables)
                .setListener(this)
                .build()
                .inject(this);

        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.coupon_history_container);

        this.historyView.setPresenter(this.presenter);

        frameLayout.addView(historyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.presenter.loadHistory();
        // The spinner is switched on by hand for the first load, since no swipe started it.
        swipeRefreshLayout.setRefreshing(true);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending history requests are dropped on stop, so their callbacks will not touch the view
        // afterwards; a load cut off here, its spinner still on, is started again in onStart.
        this.reloadOnStart = swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
        this.disposables.compositeDisposable.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.reloadOnStart) {
            this.reloadOnStart = false;
            swipeRefreshLayout.setRefreshing(true);
            this.presenter.loadHistory();
        }
    }

    @Override
    public void onRefresh() {
        // This is called by the swipe gesture, so the spinner is already showing when the reload
        // starts.
        this.presenter.loadHistory();
    }

    @Override
    public void onCouponHistoryRefreshed() {
        // This is reached from the view's showItems, showEmpty and showError through the listener
        // passed to the injector.
        finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is reported on every resume, including each return to this screen.
        AnalyticsTracker.trackView(getString(R.string.fa_e_coupon_history), null, null);
    }
}
