/*
 * Holds the RecyclerView holders that PromotionAdapter creates, one per row view type. Each
 * constructor looks up its child view by id and casts it, so the inflated layout must contain a
 * view of that class under that id. The listener passed in is either wired into the child view at
 * once or kept on the holder.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader;
import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;
import com.torlanix.module.promotion.ui.view.PromotionItemView;
import com.torlanix.module.promotion.ui.view.PromotionSectionHeaderView;

/**
 * contains viewholders for all promotion related views
 */
public final class PromotionViewHolders {

    public static final class PromotionFreeGiftHeaderViewHolder extends RecyclerView.ViewHolder {

        PromotionDetailFreeGiftHeader header;

        public PromotionFreeGiftHeaderViewHolder(View itemView,
                                                 PromotionAdapter.OnPromotionItemClickListener listener) {
            super(itemView);
            // The layout must hold a PromotionDetailFreeGiftHeader under the header id; if the
            // view is missing, the next line throws NullPointerException.
            header = (PromotionDetailFreeGiftHeader) itemView.findViewById(PromotionResources.ResourceId.header);
            header.setOnPromoteItemClickListener(listener);
        }
    }

    public static final class PromotionDetailHeaderViewHolder extends RecyclerView.ViewHolder {

        PromotionDetailHeader header;

        public PromotionDetailHeaderViewHolder(View itemView) {
            super(itemView);
            header = (PromotionDetailHeader) itemView.findViewById(PromotionResources.ResourceId.header);
        }
    }

    /**
     * The item view itself is the cart view, so no lookup is needed and the listener is attached
     * directly.
     */
    public static final class PromotionShoppingCartViewHolder extends RecyclerView.ViewHolder {
        PromotionItemView shoppingCartView;

        public PromotionShoppingCartViewHolder(PromotionItemView itemView,
                                               PromotionAdapter.OnPromotionItemClickListener listener) {
            super(itemView);
            shoppingCartView = itemView;
            shoppingCartView.setAddShoppingCartListener(listener);
        }
    }

    public static final class PromotionSectionViewHolder extends RecyclerView.ViewHolder {

        PromotionSectionHeaderView sectionHeader;
        PromotionAdapter.OnPromotionItemClickListener listener;

        /**
         * Package-private, so only same-package code such as PromotionAdapter can build it; the
         * listener is stored and is not attached to the section header.
         */
        PromotionSectionViewHolder(View itemView, PromotionAdapter.OnPromotionItemClickListener listener) {
            super(itemView);
            sectionHeader = (PromotionSectionHeaderView) itemView.findViewById(PromotionResources.ResourceId.section_header);
            this.listener = listener;
        }
    }

    public static final class PromotionEmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Has no child views to look up.
         */
        public PromotionEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class PromotionFooterViewHolder extends RecyclerView.ViewHolder {

        TextView footerTitle;
        PromotionAdapter.OnPromotionItemClickListener listener;

        public PromotionFooterViewHolder(View itemView,
                                         PromotionAdapter.OnPromotionItemClickListener listener) {
            super(itemView);
            // The listener is stored alongside the title and is not attached to any view here.
            footerTitle = (TextView) itemView.findViewById(PromotionResources.ResourceId.promotion_footer_title);
            this.listener = listener;

        }
    }
}
