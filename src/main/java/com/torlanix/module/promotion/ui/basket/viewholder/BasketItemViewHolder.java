/*
 * Shows one promotion-basket line in a RecyclerView row and turns its button taps into
 * ItemListener calls. The constructor looks up the row's views once. bind then fills them from a
 * line and attaches three fresh click handlers, each capturing that line, so a recycled row always
 * reports the line it now shows. Quantity taps send a step of -1 or +1, not a new quantity; the
 * delete tap also sends the row's adapter position.
 */
package com.torlanix.module.promotion.ui.basket.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

/**
 * One line of the promotion basket: picture, title, SKU, price and quantity, with the minus, plus
 * and delete buttons handed to the basket's ItemListener.
 */
public final class BasketItemViewHolder extends RecyclerView.ViewHolder implements BasketItemBinder {
    private final ImageView productImage;
    private final ImageView deleteButton;
    private final TextView priceText;
    private final TextView qtyText;
    private final TextView skuText;
    private final TextView titleText;
    private final ImageView qtyMinusButton;
    private final ImageView qtyPlusButton;
    /**
     * May be null: every click handler checks it, so a row built without a listener still shows
     * its line but ignores taps.
     */
    private final BasketLayout.ItemListener listener;

    public BasketItemViewHolder(View itemView, BasketLayout.ItemListener listener) {
        super(itemView);
        this.listener = listener;
        productImage = itemView.findViewById(PromotionResources.ResourceId.basket_item_pic);
        deleteButton = itemView.findViewById(PromotionResources.ResourceId.basket_item_delete);
        priceText = itemView.findViewById(PromotionResources.ResourceId.basket_item_price);
        qtyText = itemView.findViewById(PromotionResources.ResourceId.basket_item_qty);
        skuText = itemView.findViewById(PromotionResources.ResourceId.basket_item_sku);
        titleText = itemView.findViewById(PromotionResources.ResourceId.basket_item_title);
        qtyMinusButton = itemView.findViewById(PromotionResources.ResourceId.basket_item_qty_minus);
        qtyPlusButton = itemView.findViewById(PromotionResources.ResourceId.basket_item_qty_plus);
    }

    @Override
    public void bind(final BasicBasketSalePageList item) {
        ImageLoader.with(itemView.getContext()).load("https:" + item.getPicUrl(), productImage);
        titleText.setText(item.getTitle());
        skuText.setText(item.getSkuProperty());
        priceText.setText(PriceFormatHelper.format(item.getPrice()));
        qtyText.setText(String.valueOf(item.getQty()));
        // A line never goes below one piece: it leaves the basket by its delete button.
        qtyMinusButton.setEnabled(item.getQty() > 1);

        // The handlers are replaced on every bind, which keeps a reused row from reporting the
        // line it showed before.
        qtyMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the step, not the target quantity, so the listener works out the new
                    // count; taps on the minus button don't arrive here while it is disabled at
                    // one piece.
                    listener.onQtyChanged(item, -1);
                }
            }
        });
        qtyPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQtyChanged(item, 1);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not at bind, so moves since
                    // binding are reflected; RecyclerView gives NO_POSITION (-1) while the row is
                    // being removed or the adapter is updating.
                    listener.onDeleteClick(item, getAdapterPosition());
                }
            }
        });
    }
}
