package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class SalePageViewHolder extends RecyclerView.ViewHolder {

    public SalePageCardView salePageCard;

    public SalePageViewHolder(View itemView) {
        super(itemView);

        // The item view must be a SalePageCardView, otherwise this cast throws.
        salePageCard = (SalePageCardView) itemView;
    }
}
