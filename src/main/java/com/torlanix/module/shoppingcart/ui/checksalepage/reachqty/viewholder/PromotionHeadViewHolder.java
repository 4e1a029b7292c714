/*
 * Binds a section title string straight into the row's view, which is itself the TextView. The
 * holder keeps that view typed, so bind needs no lookup or cast.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A section title of the reach-quantity page.
 */
public final class PromotionHeadViewHolder extends BaseViewHolder<String> {

    private final TextView titleView;

    public PromotionHeadViewHolder(TextView itemView) {
        super(itemView);
        this.titleView = itemView;
    }

    @Override
    public void bind(@NonNull String title) {
        titleView.setText(title);
    }
}
