/*
 * A RecyclerView adapter that shows basket sale pages. Each row inflates one item layout and gets
 * a view holder wired to the shared item listener, and binding hands the matching list item to
 * that holder.
 */
package com.torlanix.module.promotion.ui.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.basket.viewholder.BasketItemBinder;
import com.torlanix.module.promotion.ui.basket.viewholder.BasketItemViewHolder;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

import java.util.List;

public final class BasketAdapter extends RecyclerView.Adapter {
    /**
     * Both fields are public and set from outside. After changing items, the owner has to notify
     * the adapter itself.
     */
    public List<BasicBasketSalePageList> items;
    /**
     * Read only when a holder is created, so replacing it later does not reach holders that
     * already exist.
     */
    public BasketLayout.ItemListener listener;

    /**
     * The cast relies on every holder coming from onCreateViewHolder, which builds
     * BasketItemViewHolder, treated here as a BasketItemBinder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BasketItemBinder) holder).bind(items.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items are set.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(PromotionResources.Layouts.basket_list_item, parent, false);
        return new BasketItemViewHolder(view, listener);
    }
}
