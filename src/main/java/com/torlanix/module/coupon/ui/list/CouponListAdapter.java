/*
 * Feeds the coupon list RecyclerView from a flat list of items, each reporting a view type that
 * picks its row: 0 separator, 1 coupon ticket, 2 collected coupon, 3 invalid coupon, 4 empty
 * state. onCreateViewHolder builds the view for a type and wires in the presenter, countdown
 * manager and analytics it needs. onBindViewHolder casts the item at the position to the model
 * class for that type and hands its data to the view. Tapping a ticket, collected or invalid row
 * opens the coupon detail screen by the coupon's points required, passing DEEP_LINK_ARGS.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.ui.item.CollectedCouponItemView;
import com.torlanix.module.coupon.ui.item.CouponClickListener;
import com.torlanix.module.coupon.ui.item.CouponTicketView;
import com.torlanix.module.coupon.ui.item.InvalidCouponItemView;
import com.torlanix.module.coupon.ui.list.holder.CouponItemViewHolder;
import com.torlanix.module.coupon.ui.list.holder.CouponTicketViewHolder;
import com.torlanix.module.coupon.ui.list.holder.EmptyStateViewHolder;
import com.torlanix.module.coupon.ui.list.holder.SeparatorViewHolder;
import com.torlanix.module.coupon.ui.list.model.CollectedCouponListItem;
import com.torlanix.module.coupon.ui.list.model.CouponDataListItem;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;
import com.torlanix.module.coupon.ui.list.model.SeparatorListItem;

import java.util.ArrayList;
import java.util.List;

public final class CouponListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible and filled from outside. Each entry's getViewType must be one of 0 to 4 and
     * must match its model class, since binding casts by type.
     */
    List<CouponListItem> items = new ArrayList<>();
    final Context context;

    private final LayoutInflater inflater;
    /**
     * The presenter handed to every ticket row when it is created.
     */
    private final CouponListContract.Presenter presenterFactory;
    private final CountdownManager countdownManager;
    private CouponAnalytics couponAnalytics;

    /**
     * A fixed argument sent with every coupon detail navigation from this list.
     */
    private static final String DEEP_LINK_ARGS = "arg_from_other";

    public CouponListAdapter(Context context, CouponListContract.Presenter presenter, CountdownManager manager, CouponAnalytics couponAnalytics) {
        this.context = context;
        this.presenterFactory = presenter;
        this.countdownManager = manager;
        this.couponAnalytics = couponAnalytics;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own view type, which RecyclerView then passes to onCreateViewHolder
        // when it needs a new holder of that type.
        return this.items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: { // separator
                View itemView = this.inflater.inflate(CouponR.layout.coupon_list_item_separator, parent, false);
                return new SeparatorViewHolder(itemView);
            }
            case 1: { // taken coupon ticket
                CouponTicketView view = new CouponTicketView(this.context);
                // Collaborators are attached once, when the view is created, not on each bind.
                ElevationLevel.setViewElevation(view, ElevationLevel.LevelOne);
                view.setPresenter(this.presenterFactory);
                view.setCouponAnalytics(couponAnalytics);
                view.setOnClickCouponListener(new CouponClickListener() {
                    @Override
                    public void onCouponClick(ECoupon2 coupon) {
                        // The detail screen is picked by the coupon's pointsRequired, not by an
                        // id. The collected and invalid rows use the same navigation.
                        SchemeNavigator.openCouponDetail(context, coupon.pointsRequired, DEEP_LINK_ARGS);
                    }
                });
                view.setCountdownManager(countdownManager);
                return new CouponTicketViewHolder(view);
            }
            case 2: { // collected coupon
                CollectedCouponItemView view = new CollectedCouponItemView(this.context);
                // Collected rows share the countdown manager, while invalid rows below get none.
                view.setCountdownManager(countdownManager);
                view.setOnClickCouponListener(new CouponClickListener() {
                    @Override
                    public void onCouponClick(ECoupon2 coupon) {
                        SchemeNavigator.openCouponDetail(context, coupon.pointsRequired, DEEP_LINK_ARGS);
                    }
                });
                return new CouponItemViewHolder(view);
            }
            case 3: { // invalid coupon
                InvalidCouponItemView view = new InvalidCouponItemView(this.context);
                view.setOnClickCouponListener(new CouponClickListener() {
                    @Override
                    public void onCouponClick(ECoupon2 coupon) {
                        SchemeNavigator.openCouponDetail(context, coupon.pointsRequired, DEEP_LINK_ARGS);
                    }
                });
                return new CouponItemViewHolder(view);
            }
            // The empty state carries no data, so onBindViewHolder leaves it as inflated.
            case 4: { // empty state
                View itemView = this.inflater.inflate(CouponR.layout.coupon_list_item_empty, parent, false);
                return new EmptyStateViewHolder(itemView);
            }
            default:
                // A type outside 0 to 4 has no holder here.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type, and for each case casts the item at the position to
        // the model class that type carries.
        switch (holder.getItemViewType()) {
            case 0: {
                SeparatorListItem item = (SeparatorListItem)this.items.get(position);
                SeparatorViewHolder castedHolder = (SeparatorViewHolder)holder;
                castedHolder.titleText.setText(item.text);
                break;
            }
            case 1: {
                CollectedCouponListItem item = (CollectedCouponListItem)this.items.get(position);
                CouponTicketViewHolder castedHolder = (CouponTicketViewHolder)holder;
                // A ticket row is bound with its coupon, whether it is inside its use window, and
                // whether it has already been taken.
                castedHolder.ticketView.bindWithState(item.coupon, item.withinUseWindow, item.taken);
                break;
            }
            // Collected and invalid rows share CouponItemViewHolder and the CouponDataListItem
            // model, so one bindCoupon call serves both.
            case 2:
            case 3: {
                CouponDataListItem item = (CouponDataListItem)this.items.get(position);
                CouponItemViewHolder castedHolder = (CouponItemViewHolder)holder;
                castedHolder.couponView.bindCoupon(item.coupon);
                break;
            }
        }
    }
}
