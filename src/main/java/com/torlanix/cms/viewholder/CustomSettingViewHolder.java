/*
 * Binds one product cell onto a card view that is the item view itself. Each bind is reported to
 * an optional view callback, and card taps go to the product listener.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.cms.CmsAdapter.ProductClickListener;
import com.torlanix.cms.product.CmsProductCell;
import com.torlanix.cms.views.CmsProductView;

public final class CustomSettingViewHolder extends CmsViewHolder<CmsProductCell> {

    private ProductClickListener listener;

    private CmsProductView cardView;

    private OnItemViewListener callback;

    public CustomSettingViewHolder(View itemView, ProductClickListener listener, OnItemViewListener callback) {
        super(itemView);
        // The item view must be a CmsProductView, or this cast throws ClassCastException.
        this.cardView = (CmsProductView) itemView;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void bind(final CmsProductCell productCell) {
        // This runs before the product check, so cells with a null product are reported too, along
        // with the cell's index.
        if (callback != null) {
            callback.onItemView(productCell, productCell.index);
        }
        if (productCell.product != null) {
            itemView.setVisibility(View.VISIBLE);
            cardView.setup(productCell.product);
            cardView.setOnClickListener(v ->  this.onItemClick(productCell, v));
        } else {
            itemView.setVisibility(View.GONE);
        }
        // Applied in both branches, including when the card is hidden.
        cardView.setCustomSettingFromInfo(productCell.aCardEdge);
    }

    private void onItemClick(final CmsProductCell productCell, View v) {
        listener.onProductClick(productCell);
    }
}
