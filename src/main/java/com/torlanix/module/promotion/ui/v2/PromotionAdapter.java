/*
 * Feeds a RecyclerView from a list of PromotionListItem entries, each of which names its own view
 * type. getItemViewType reads that type, and onCreateViewHolder maps it to a layout and a
 * PromotionViewHolder subclass. onBindViewHolder then hands the item back to that holder's bind,
 * where each holder casts it to the item class it expects. An item's view type and its class
 * therefore have to agree, or the cast in bind fails. Holders that report clicks receive the
 * adapter's listener when they are created.
 */
package com.torlanix.module.promotion.ui.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.view.PromotionSalePageView;
import com.torlanix.module.promotion.ui.v2.item.CategoryItem;
import com.torlanix.module.promotion.ui.v2.item.PromotionListItem;
import com.torlanix.module.promotion.ui.v2.item.SalePageItem;
import com.torlanix.module.promotion.ui.v2.viewholder.CategoryHeaderViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.CountdownViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.EmptyViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.ImageViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.MemberLevelViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromotionViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.RulesViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.SalePageViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.TitleViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.ToolbarViewHolder;

import java.util.List;

public final class PromotionAdapter extends RecyclerView.Adapter {

    /**
     * Read directly for the count, the type and binding, so it must be assigned before the
     * RecyclerView first asks for getItemCount. The adapter keeps no copy and makes no change
     * notifications of its own.
     */
    List<PromotionListItem> items;
    /**
     * Each holder captures this reference in its constructor, so it should be set before holders
     * are created. Replacing it later leaves existing holders calling the old listener.
     */
    PromotionClickListener listener;

    /**
     * Callbacks raised by the view holders: a click on a whole sale page, the add action on a sale
     * page, the promotion details link, the countdown reaching its end, and a click on a category
     * header.
     */
    public interface PromotionClickListener {
        void onSalePageListClick(PromoteSalePageList salePage);

        void onSalePageItemClick(SalePageItem salePage, int position);

        void onPromotionClick(PromotionV2Data promotion);

        void onCountdownFinished();

        void onCategoryClick(CategoryItem category);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        if (viewType == 3) {
            v = inflater.inflate(PromotionResources.LayoutResources.promote_img_layout, parent, false);

            return new ImageViewHolder(v);

        } else if (viewType == 0) {
            v = inflater.inflate(PromotionResources.LayoutResources.promote_toolbar_layout, parent, false);

            return new ToolbarViewHolder(v);

        } else if (viewType == 8) {
            v = inflater.inflate(PromotionResources.LayoutResources.promote_member_level_layout, parent, false);

            return new MemberLevelViewHolder(v);

        } else if (viewType == 1) {
            v = inflater.inflate(PromotionResources.LayoutResources.promotedetail_layout, parent, false);

            return new RulesViewHolder(v, listener);

        } else if (viewType == 2) {
            // The sale page cell is a view built in code with the parent's context rather than
            // inflated from a layout.
            PromotionSalePageView promotionSalePageView = new PromotionSalePageView(parent.getContext());

            return new SalePageViewHolder(promotionSalePageView, listener);

        } else if (viewType == 4) {
            v = inflater.inflate(PromotionResources.LayoutResources.promotedetail_countdown_layout, parent, false);

            return new CountdownViewHolder(v, listener);

        } else if (viewType == 5) {
            v = inflater.inflate(PromotionResources.LayoutResources.promotedetail_title_layout, parent, false);

            return new TitleViewHolder(v);

        } else if (viewType == 6) {
            v = inflater.inflate(PromotionResources.LayoutResources.promotedetail_sale_page_head_layout, parent, false);

            return new CategoryHeaderViewHolder(v, listener);

        } else if (viewType == 7) {
            v = inflater.inflate(PromotionResources.LayoutResources.promotedetail_shop_head_layout, parent, false);
            return new EmptyViewHolder(v);
        }

        return null;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for every holder made above, since each extends PromotionViewHolder. The
        // item is passed uncast, and the holder decides its class.
        PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
        PromotionListItem item = items.get(position);
        promotionHolder.bind(item, position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
