package com.torlanix.module.promotion.ui.list.model;

/**
 * A row of the promotion list.
 */
public interface PromotionDiscountData {
}
