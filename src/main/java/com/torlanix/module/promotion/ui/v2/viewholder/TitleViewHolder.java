/*
 * Shows a promotion's name as the row title, taking the promotion from the bound detail item.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.item.PromotionDetailItem;

public final class TitleViewHolder extends PromotionViewHolder {

    private final TextView titleView;

    /**
     * Kept from the last bind, though only its name is read here.
     */
    private PromotionV2Data promotion;

    @Override
    public final void bind(Object item, int position) {
        PromotionDetailItem promotionItem = (PromotionDetailItem) item;
        promotion = promotionItem.promotion.getData();

        titleView.setText(promotion.getName());
    }

    public TitleViewHolder(View view) {
        super(view);

        titleView = view.findViewById(PromotionResources.IdResources.promote_title);
    }
}
