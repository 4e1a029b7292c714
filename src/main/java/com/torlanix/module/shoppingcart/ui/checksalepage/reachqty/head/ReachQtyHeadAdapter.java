/*
 * Binds a list of sale pages to a RecyclerView as header items, each showing a picture and a
 * quantity. Callers fill the public salePageList directly, and the adapter reads it on every bind
 * and count, so the list's current size is the item count.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.head;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.head.holder.ReachQtyHeadViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class ReachQtyHeadAdapter extends RecyclerView.Adapter {

    public List<SalePageList> salePageList = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReachQtyHeadViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppingcart_reachqty_head_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ReachQtyHeadViewHolder viewHolder = (ReachQtyHeadViewHolder) holder;
        final SalePageList salePage = salePageList.get(position);

        ImageLoader.from(viewHolder.itemView.getContext())
                .load("https:" + salePage.getPicUrl(), viewHolder.image);

        // The quantity goes into the format resource as text through toString.
        viewHolder.qty.setText(viewHolder.itemView.getContext().getString(R.string.shoppingcart_salepage_qty, salePage.getQty().toString()));
    }

    @Override
    public int getItemCount() {
        return salePageList.size();
    }

}
