/*
 * Adapts a flat list of coupon rows to a RecyclerView with two kinds of row. View type 1 is a
 * collected-coupon ticket that opens the coupon detail screen when tapped. View type 2 is a button
 * row that opens the coupon list. onCreateViewHolder builds each holder from its type, and
 * onBindViewHolder binds only type 1 rows, because the button row's content is fixed when it is
 * created. The owning view swaps the item list and then calls notifyDataSetChanged, and every
 * ticket view created here shares the one CountdownManager passed to the constructor.
 */
package com.torlanix.module.coupon.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.item.CouponClickListener;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;
import com.torlanix.module.coupon.ui.list.model.CouponItem;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;
import com.torlanix.module.coupon.ui.my.collected.CollectedCouponTicketView;
import com.torlanix.module.coupon.ui.my.collected.CollectedCouponViewHolder;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so MyCouponView can replace it wholesale. It starts empty, so a new adapter
     * shows no rows until it is replaced.
     */
    List<CouponListItem> items = new ArrayList<>();
    final Context context;

    private final CountdownManager countdownManager;

    public CouponAdapter(Context context, CountdownManager countdownManager) {
        this.context = context;
        this.countdownManager = countdownManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row reports its own type, so the type list stays in step with the items. A type
        // other than 1 or 2 has no holder here.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            CollectedCouponTicketView view = new CollectedCouponTicketView(context);
            // The same manager goes to every ticket, so all their countdowns run from one shared
            // source.
            view.setCountdownManager(countdownManager);
            view.setOnClickCouponListener(new CouponClickListener() {
                @Override
                public void onCouponClick(ECoupon2 coupon) {
                    // The detail screen gets the tapped coupon's pointsRequired field plus the
                    // origin tag "arg_from_other".
                    SchemeNavigator.openCouponDetail(context, coupon.pointsRequired, "arg_from_other");
                }
            });
            return new CollectedCouponViewHolder(view);
        } else if (viewType == 2) {
            // With a null root, layout params on the XML root are not applied, so RecyclerView
            // supplies its default params for this row.
            View moreView = LayoutInflater.from(context).inflate(R.layout.my_coupon_more_layout, null);
            Button button = moreView.findViewById(R.id.my_coupon_more_button);
            // Both colour arguments get the same value: CmsColorSettings' regular red, computed
            // from the bg_item_checkout resource colour.
            button.setBackground(
                    ThemeTintHelper.tintDrawableResource(R.drawable.coupon_common_button_bg,
                            CmsColorSettings.getInstance().getRegularRed(
                                    context.getResources().getColor(R.color.bg_item_checkout)),
                            CmsColorSettings.getInstance().getRegularRed(
                                    context.getResources().getColor(R.color.bg_item_checkout))));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeNavigator.openCouponList(context);
                }
            });

            return new MoreCouponsViewHolder(moreView);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is first treated as an EmptyViewHolder. Only type 1 rows are narrowed
        // further to reach their ticket view.
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
        if (items.get(position).getViewType() == 1) {
            // A type 1 row is assumed to be a CouponItem, which matches how CouponPresenter builds
            // ticket rows.
            CouponItem couponItem = (CouponItem) items.get(position);
            ((CollectedCouponViewHolder) viewHolder).ticketView.bindCoupon(couponItem.coupon);
        }
    }
}
