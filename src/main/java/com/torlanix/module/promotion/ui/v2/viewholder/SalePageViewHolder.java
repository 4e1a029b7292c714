/*
 * Binds one sale page cell. A click on the whole cell reports the sale page through
 * onSalePageListClick. A tap on the add text reports the bound item and its position through
 * onSalePageItemClick, unless the sale page is sold out.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.module.promotion.ui.view.PromotionSalePageView;
import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.item.SalePageItem;

public final class SalePageViewHolder extends PromotionViewHolder {

    private PromotionSalePageView salePageView;
    /**
     * Set on each bind and read by the whole-cell click handler at click time; it is null until
     * the first bind.
     */
    private PromoteSalePageList salePage;
    PromotionAdapter.PromotionClickListener listener;


    @Override
    public final void bind(Object salePageItem, int position) {
        SalePageItem item = (SalePageItem) salePageItem;
        salePage = item.salePage;

        salePageView.setData(item);

        final View.OnClickListener onAddClick = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The position is the value passed to this bind and is captured in the
                    // handler.
                    listener.onSalePageItemClick(item, position);
                }
            }
        };

        if (salePage != null) {
            // Sold-out pages get no handler on the add text, so taps there do nothing from this
            // holder.
            if (salePage.isSoldOut()) {
                salePageView.addWordingText.setOnClickListener(null);
            } else {
                salePageView.addWordingText.setOnClickListener(onAddClick);
            }
        }
    }

    public SalePageViewHolder(final PromotionSalePageView salePageView, PromotionAdapter.PromotionClickListener listener) {
        super(salePageView);
        this.salePageView = salePageView;
        this.listener = listener;

        // Attached once in the constructor. Because it reads the salePage field, it still reports
        // the current page after rebinding.
        this.salePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SalePageViewHolder.this.listener != null) {
                    SalePageViewHolder.this.listener.onSalePageListClick(salePage);
                }
            }
        });
    }
}
