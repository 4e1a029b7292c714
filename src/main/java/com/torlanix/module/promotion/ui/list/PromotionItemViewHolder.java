/*
 * Base holder for promotion rows. bind stores the item in boundItem, so subclasses that override
 * bind should call super to keep it set.
 */
package com.torlanix.module.promotion.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;

public abstract class PromotionItemViewHolder<T extends PromotionDiscountData> extends RecyclerView.ViewHolder {
    protected PromotionDiscountData boundItem;

    public PromotionItemViewHolder(View itemView)
    {
        super(itemView);
    }

    public void bind(T item) {
        boundItem = item;
    }
}
