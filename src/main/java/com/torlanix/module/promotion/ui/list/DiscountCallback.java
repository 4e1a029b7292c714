/*
 * A single-method callback, so a lambda or anonymous class can receive the PromotionDiscount page
 * once it is loaded.
 */
package com.torlanix.module.promotion.ui.list;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;

/**
 * Told of a page of the promotion list as the server sent it.
 */
public interface DiscountCallback {
    void onDiscountLoaded(PromotionDiscount discount);
}
