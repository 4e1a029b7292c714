/*
 * Looks up the picture and quantity views of one header item once, at construction, so the adapter
 * can fill them on each bind without repeated lookups.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.head.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.shoppingcart.R;

public final class ReachQtyHeadViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView qty;

    public ReachQtyHeadViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.shoppingcart_head_item_img);
        qty = itemView.findViewById(R.id.shoppingcart_head_item_qty);
    }

}
