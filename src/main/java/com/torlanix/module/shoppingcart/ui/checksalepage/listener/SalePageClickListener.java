/*
 * Callbacks that cart list rows fire on the cart screen. Each carries the SalePageItem acted on,
 * or a promotion's id and type; the shipping and e-coupon choices carry nothing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.listener;

import com.torlanix.cart.checkout.SalePageItem;

/**
 * What the rows of the cart list ask of the cart screen: quantity changes, removal, opening a sale
 * page or a promotion, the shipping choice and the e-coupon choice.
 */
public interface SalePageClickListener {
    void onIncreaseQty(SalePageItem item);

    void onDecreaseQty(SalePageItem item);

    void onRemoveItem(SalePageItem item);

    void onItemClick(SalePageItem item);

    void onPromotionClick(int promotionId, String promotionType);

    /**
     * Same as the two-argument form, but also passes an isMatched flag with the id and type.
     */
    void onPromotionClick(int promotionId, String promotionType, boolean isMatched);

    void onShippingClick();

    void onECouponSelectClick();
}
