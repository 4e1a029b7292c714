/*
 * Shows the coupon history list together with its empty state and progress bar, and carries out
 * the presenter's display calls. The constructor inflates the layout, sets up the list with a
 * linear layout manager, the item decoration and the adapter, then wires and tints the empty-state
 * button. showItems, showEmpty and showError each hide the progress bar and call the refresh
 * listener. The factory sets that listener right after construction.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.history.item.HistoryItem;
import com.torlanix.theme.ThemeTintHelper;

import java.util.List;

public final class CouponHistoryView extends RelativeLayout implements CouponHistoryContract.CouponHistoryViewContract {
    /**
     * This listener must be set before any result arrives, because each result method calls it
     * directly.
     */
    private CouponHistoryRefreshedListener refreshListener;
    private CouponHistoryContract.CouponHistoryPresenterContract presenter;
    RecyclerView recyclerView;
    View emptyView;
    ProgressBar progressBar;
    Button emptyButton;
    CouponHistoryAdapter adapter;

    public interface CouponHistoryRefreshedListener {
        void onCouponHistoryRefreshed();
    }

    public CouponHistoryView(Context context) {
        super(context);
        inflate(getContext(), R.layout.coupon_history_view, this);
        recyclerView = ((RecyclerView) findViewById(R.id.coupon_history_list));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CouponHistoryItemDecoration());
        adapter = new CouponHistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.coupon_history_empty);
        // The empty-state button opens the coupon list.
        emptyView.findViewById(R.id.coupon_empty_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeNavigator.openCouponList(getContext());
            }
        });
        progressBar = (ProgressBar) this.findViewById(R.id.coupon_history_progressbar);
        emptyButton = (Button) this.findViewById(R.id.coupon_empty_button);

        // getRegularRed is given the bg_item_checkout color, and its result tints both states of
        // the empty button's background.
        int color = CmsColorSettings.getInstance().getRegularRed(getContext().getResources().getColor(R.color.bg_item_checkout));
        Drawable drawable = ThemeTintHelper.tintDrawableResource(R.drawable.coupon_common_button_bg, color, color);
        emptyButton.setBackground(drawable);
    }

    public void setOnCouponHistoryRefreshedListener(CouponHistoryRefreshedListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setPresenter(CouponHistoryContract.CouponHistoryPresenterContract couponHistoryPresenterContract) {
        this.presenter = couponHistoryPresenterContract;
    }

    @Override
    public void showLoading() {
        // This clears in place whatever list the adapter holds, then redraws with no rows while
        // the load runs.
        this.adapter.items.clear();
        this.adapter.notifyDataSetChanged();
        this.progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void showItems(List<HistoryItem> items) {
        // The adapter takes the given list itself, not a copy.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        this.emptyView.setVisibility(GONE);

        this.refreshListener.onCouponHistoryRefreshed();
        this.progressBar.setVisibility(GONE);
    }

    @Override
    public void showEmpty() {
        // The empty view is shown here and hidden again by showItems.
        this.emptyView.setVisibility(VISIBLE);

        this.refreshListener.onCouponHistoryRefreshed();
        this.progressBar.setVisibility(GONE);
    }

    /**
     * The error path also calls the refresh listener, so the pull-to-refresh spinner stops.
     */
    @Override
    public void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());

        // The message becomes the dialog title, and the single OK button has no listener, so
        // pressing it only dismisses the dialog.
        builder.setTitle(message);
        builder.setPositiveButton(com.torlanix.R.string.ok, null);
        builder.show();

        this.refreshListener.onCouponHistoryRefreshed();
        this.progressBar.setVisibility(GONE);
    }
}
