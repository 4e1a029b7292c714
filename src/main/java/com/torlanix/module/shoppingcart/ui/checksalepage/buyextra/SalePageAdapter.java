/*
 * Adapts a list of sale pages to SalePageCardView items and reports each card to the component as
 * it attaches to the window, which feeds impression tracking.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.SalePage;

import java.util.List;

final class SalePageAdapter extends RecyclerView.Adapter {

    BuyExtraComponent component;
    List<SalePage> salePages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards are built in code rather than inflated, and each receives the component at
        // creation.
        SalePageCardView view = new SalePageCardView(parent.getContext());
        view.setBuyExtraComponent(component);
        return new SalePageViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        SalePageViewHolder viewHolder = (SalePageViewHolder) holder;
        super.onViewAttachedToWindow(viewHolder);
        // Runs each time a holder reattaches, including after scrolling back into view. It reads
        // the page and position the card got in onBindViewHolder, which RecyclerView runs before
        // attaching.
        component.addSalePageView(viewHolder.salePageCard.getSalePageData(), viewHolder.salePageCard.getPosition());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalePageViewHolder viewHolder = (SalePageViewHolder) holder;
        viewHolder.salePageCard.bind(salePages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return salePages.size();
    }


}
