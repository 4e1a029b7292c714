/*
 * Binds a PromotionInfoItem row: it writes the promotion's type tag, condition and title, then
 * picks one of two layouts from the item's expanded flag. Expanded shows the discount title and
 * arrow and hides the detail and description views. Collapsed reverses this and shows the discount
 * title text in the description view. A tap sends the promotion id, the item's own type name and
 * the expanded flag to the shared SalePageClickListener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.PromotionInfoItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class PromotionInfoViewHolder extends BaseSalePageViewHolder {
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
        final PromotionInfoItem item = (PromotionInfoItem) data;
        super.bind(item);

        typeTagView.setText(item.promotion.getPromotionTypeTitle());
        conditionTitleView.setText(item.promotion.getPromotionConditionTitle());
        titleView.setText(item.promotion.getTitle());

        // Both branches set all four visibilities, so a reused holder never keeps the previous
        // row's state.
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
            // INVISIBLE rather than GONE keeps the arrow's space in the layout while collapsed.
            arrowView.setVisibility(View.INVISIBLE);
            discountDescriptionView.setText(item.promotion.getPromotionDiscountTitle());
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type name comes from item.type, so item.type must be non-null when the row
                // is tapped or the name() call throws.
                listener.onPromotionClick(item.promotion.getId(), item.type.name(), item.isExpanded());
            }
        });
    }

    /**
     * Finds all seven views once; bind only changes their text and visibility.
     */
    public PromotionInfoViewHolder(View view, SalePageClickListener listener) {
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
