/*
 * Feeds the salePages list to a RecyclerView and maps each entry to a view type. Type 3 is a
 * HeadSalePageShort at position 0, type 4 is a CountSalePageShort at any position, and everything
 * else uses defaultViewType. onCreateViewHolder turns the type into a product card, header or
 * count holder. onBindViewHolder binds the entry and reports product views to itemViewListener.
 * Callers change the data through addSalePages and clearSalePages, which refresh the whole list.
 */
package com.torlanix.category.newcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.category.ui.SalePageBigItemCardView;
import com.torlanix.category.ui.SalePageListItemCardView;
import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * 商品分類 頁面 Adapter
 */
@Deprecated
public final class SalePageCategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<SalePageShort> salePages = new ArrayList<>();

    /**
     * View type for ordinary products: 0 is a big card, 1 a small card and 2 a list row. Any other
     * value also gets the small card.
     */
    public int defaultViewType;

    public OnItemClickListener itemClickListener;

    public OnItemViewListener itemViewListener;

    /**
     * Passed into each product holder when the holder is created, so changing these values affects
     * only holders built afterwards.
     */
    public String categoryTag;
    public String categoryName;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalePageViewHolder itemViewHolder = (SalePageViewHolder) holder;
        SalePageShort salePageShort = salePages.get(position);
        itemViewHolder.bind(salePageShort,position);
        //analytics
        if (itemViewListener != null && itemViewHolder instanceof SalePageViewHolder.ItemViewHolder) {
            // A header at position 0 shifts products down by one, so the first product, at adapter
            // position 1, is reported as index 0.
            if (getItemViewType(0) == 3) { //head
                itemViewListener.onItemView(salePageShort, position - 1);
            } else {
                itemViewListener.onItemView(salePageShort, position);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {

        // The head type applies only at position 0. A HeadSalePageShort at any other position
        // falls through to the later checks.
        if (!salePages.isEmpty() && salePages.get(position) instanceof HeadSalePageShort && position == 0) {
            return 3;
        }

        if (!salePages.isEmpty() && salePages.get(position) instanceof CountSalePageShort) {
            return 4;
        }

        return defaultViewType;
    }

    @Override
    public final int getItemCount() {
        return salePages.size();
    }

    /**
     * Appends the new pages to the end, then signals a full data change, so every visible row is
     * rebound, not just the new ones.
     */
    public final void addSalePages(ArrayList<SalePageShort> salePageList) {
        salePages.addAll(salePageList);
        notifyDataSetChanged();
    }

    public final void clearSalePages() {
        salePages.clear();

        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View viewItem;
        SalePageViewHolder itemViewHolder;

        // The holder is chosen by viewType alone. Product holders share itemClickListener and the
        // category strings as they stand when the holder is created.
        if (viewType == 0) {
            SalePageBigItemCardView categoryItemView = new SalePageBigItemCardView(viewGroup.getContext());
            itemViewHolder = new SalePageViewHolder.ItemViewHolder(categoryItemView, itemClickListener,this.categoryName,this.categoryTag);
        }else if (viewType == 2) {
            SalePageListItemCardView listItemView = new SalePageListItemCardView(viewGroup.getContext());
            itemViewHolder = new SalePageViewHolder.ItemViewHolder(listItemView, itemClickListener, this.categoryName,this.categoryTag);
        } else if (viewType == 1) {
            SalePageSmallItemCardView salePageSmallItemCardView = new SalePageSmallItemCardView(viewGroup.getContext());
            itemViewHolder = new SalePageViewHolder.ItemViewHolder(salePageSmallItemCardView, itemClickListener, this.categoryName,this.categoryTag);
        } else if (viewType == 3) {
            viewItem = layoutInflater.inflate(AppResources.Layout2.salepage_list_header_item, viewGroup, false);
            itemViewHolder = new SalePageViewHolder.HeaderViewHolder(viewItem);
        } else if (viewType == 4) {
            viewItem = layoutInflater.inflate(AppResources.Layout2.salepage_list_count_item, viewGroup, false);
            itemViewHolder = new SalePageViewHolder.CountViewHolder(viewItem);
        } else {
            // Any unmatched type, including a defaultViewType outside 0 to 4, gets a small card.
            SalePageSmallItemCardView salePageSmallItemCardView = new SalePageSmallItemCardView(viewGroup.getContext());
            itemViewHolder = new SalePageViewHolder.ItemViewHolder(salePageSmallItemCardView, itemClickListener, this.categoryName,this.categoryTag);
        }
        return itemViewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(SalePageShort salePageShort, int position);
    }

    /**
     * Marker entries stored in salePages next to real products. Their class, not their content,
     * selects the header or count view type.
     */
    public static class HeadSalePageShort extends SalePageShort {
        LayoutTemplateData template;
    }

    public static class CountSalePageShort extends SalePageShort {
        public int count;
    }


}
