/*
 * Two-valued enum that tells a Shop target apart from a PromotionSalePage target.
 */
package com.torlanix.module.promotion.ui.v2;

public enum PromotionTarget {
    Shop,
    PromotionSalePage
}
