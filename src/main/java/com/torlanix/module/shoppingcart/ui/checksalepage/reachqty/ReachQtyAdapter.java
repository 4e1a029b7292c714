/*
 * Shows a mixed promotion list in a RecyclerView. getItemViewType maps each entry in items to a
 * view type by its runtime class, onCreateViewHolder builds the matching layout and holder for
 * that type, and onBindViewHolder passes the entry's wrapped source to that holder. The listeners
 * and items are package-visible and set from outside the class, and the listeners are read only
 * when a holder is created.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model.ReachQtyBottomSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model.ReachQtyPromotionHeadSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model.ReachQtyPromotionInfoSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.BaseViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.PromotionHeadViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.PromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.SalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.ToBeConfirmedViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter implementation for displaying the promotion list
 */
public final class ReachQtyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Given to each PromotionViewHolder when it is created, so it must be set before the first
     * type-0 row is built; holders created earlier keep the old value.
     */
    PromotionViewHolder.PromotionClickListener promotionHeadListener;
    SalePageItemViewHolder.SalePageItemListener salePageListener;

    public ReachQtyAdapter() { }

    /**
     * Every adapter method reads this list, so after it changes a notify call is needed for the
     * RecyclerView to redraw.
     */
    List<ReachQtyPromotionSource> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The holder gets getSource() rather than the list entry itself, so each holder's bind
        // must cast to the type that getSource returns.
        holder.bind(items.get(position).getSource());
    }

    @Override
    public final int getItemViewType(int position) {
        // Checks run in this order and the first match wins. The numbers must agree with the
        // branches in onCreateViewHolder; for example, a ReachQtyPromotionHolder entry yields 3,
        // which builds a ReachQtySummaryViewHolder.
        if (items.get(position) instanceof ReachQtyPromotionInfoSource) {
            return 0;
        } else if (items.get(position) instanceof ReachQtyPromotionHeadSource) {
            return 1;
        } else if (items.get(position) instanceof ReachQtySalePageSource) {
            return 2;
        } else if (items.get(position) instanceof ReachQtyPromotionHolder) {
            //Promotion summary
            return 3;
        } else if (items.get(position) instanceof ReachQtyBottomSource) {
            return 5;
        } else {
            // Should never hit this line, but just let it go to unknown
            return 4;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each type returned by getItemViewType picks one layout and holder here. Any other value,
        // including the fallback 4, gets the placeholder below.
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.shoppingcart_my_salepage, null);
            return new ReachQtySummaryViewHolder(view);

        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.shoppingcart_my_salepage_bottom, null);
            return new ToBeConfirmedViewHolder(view);

        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.shoppingcart_promotion_info, null);
            return new PromotionViewHolder(view, promotionHeadListener);

        } else if (viewType == 1) {
            TextView view = (TextView) inflater.inflate(R.layout.shoppingcart_promotion_head, null);
            return new PromotionHeadViewHolder(view);

        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.shoppingcart_promotion_salepage, null);

            return new SalePageItemViewHolder(view, salePageListener);
        } else {
            // Placeholder for unrecognised entries: an empty TextView whose bind ignores its item.
            return new BaseViewHolder(new TextView(parent.getContext())) {
                @Override
                public void bind(Object item) {
                }
            };
        }
    }
}
