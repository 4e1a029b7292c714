/*
 * Binds a PromotionDetailItem row: it writes the promotion's type tag, condition and title, then
 * picks one of two layouts from the item's expanded flag. Expanded shows the discount title and
 * arrow and hides the detail and description views. Collapsed reverses this and puts the same
 * discount title text into the description view instead. A tap reports the promotion id, the fixed
 * PromotionEngine type name and the expanded flag to the shared SalePageClickListener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.PromotionDetailItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class PromotionDetailViewHolder extends BaseSalePageViewHolder {
    private TextView typeTagView;
    private TextView conditionTitleView;
    private TextView titleView;
    private TextView discountTitleView;
    private TextView discountDescriptionView;
    private TextView detailView;
    private ImageView arrowView;

    SalePageClickListener listener;

    @Override
    public void bind(CartItemBase data) {
        final PromotionDetailItem item = (PromotionDetailItem) data;
        super.bind(item);

        typeTagView.setText(item.promotion.getPromotionTypeTitle());
        conditionTitleView.setText(item.promotion.getPromotionConditionTitle());
        titleView.setText(item.promotion.getTitle());

        // Every visibility is set in both branches because holders are reused; a row last bound
        // expanded must not keep its arrow or discount title.
        if (item.isExpanded()) {
            discountTitleView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.GONE);
            discountDescriptionView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
            discountTitleView.setText(item.promotion.getPromotionDiscountTitle());
        } else {
            discountTitleView.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
            discountDescriptionView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the arrow still takes its space in the layout while
            // hidden.
            arrowView.setVisibility(View.INVISIBLE);
            discountDescriptionView.setText(item.promotion.getPromotionDiscountTitle());
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type name is always PromotionEngine here, while PromotionInfoViewHolder and
                // PromotionTypeViewHolder take it from the item; the expanded flag is read from
                // the item when the tap happens.
                listener.onPromotionClick(item.promotion.getId(),
                        PromotionTypeDef.PromotionEngine.name(),
                        item.isExpanded());
            }
        });
    }

    /**
     * Finds all seven views once; bind only changes their text and visibility.
     */
    public PromotionDetailViewHolder(View view, SalePageClickListener listener) {
        super(view);
        this.listener = listener;
        typeTagView = (TextView) view.findViewById(R.id.promotion_type_tag);
        conditionTitleView = (TextView) view.findViewById(R.id.promotion_condition_title);
        titleView = (TextView) view.findViewById(R.id.promotion_title);
        discountTitleView = (TextView) view.findViewById(R.id.promotion_discount_title);
        discountDescriptionView = (TextView) view.findViewById(R.id.tv_promotion_discount_description);
        detailView = (TextView) view.findViewById(R.id.tv_promotion_detail);
        arrowView = (ImageView) view.findViewById(R.id.iv_promotion_arrow);
    }
}
