/*
 * Picks the e-coupon row's state from the cart by checking in order: every line excluded from
 * e-coupons, a chosen coupon found in the list, an active coupon code, then whether any listed
 * coupon fits the subtotal. The first match wins, so a chosen coupon shows as TICKET even when a
 * code is active too.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

/**
 * What the cart's e-coupon row offers: no coupon can take part, none chosen, a coupon code to
 * enter, the coupon chosen (a ticket), or coupons that can't be used yet.
 */
public enum ECouponPresenter {
    DISABLE, NONE, CODE, TICKET, CANNOT_USE_NOW;

    /** The row's state for the cart, and the chosen coupon (null unless TICKET). */
    public static ECouponPresenter of(ShoppingCartV4 cart, ECouponCouponDetail[] selected) {
        ShoppingCartData data = cart.getShoppingCartData();
        // Starts true, so a cart with no lines also ends as DISABLE; a null flag counts as not
        // excluded.
        boolean allExcluded = true;
        for (SalePageList line : cart.getSalePageList()) {
            allExcluded &= Boolean.TRUE.equals(line.getIsExcludeECouponDiscount());
        }
        if (allExcluded) {
            return DISABLE;
        }
        Long slaveId = data.getSelectedECouponSlaveId();
        if (slaveId != null && slaveId > 0 && data.getECouponCouponDetailList() != null) {
            for (ECouponCouponDetail coupon : data.getECouponCouponDetailList()) {
                if (coupon.Id == slaveId) {
                    // selected must have at least one slot; it is written only here, so every
                    // other outcome leaves it as the caller set it.
                    selected[0] = coupon;
                    return TICKET;
                }
            }
        }
        if (Boolean.TRUE.equals(data.getHasActiveEcouponCode())) {
            return CODE;
        }
        if (data.getECouponCouponDetailList() != null && !data.getECouponCouponDetailList().isEmpty()) {
            for (ECouponCouponDetail coupon : data.getECouponCouponDetailList()) {
                // A coupon fits when it has no minimum or its minimum is at most the subtotal;
                // with subtotal 500 and minimums 600 and 800 the loop ends in CANNOT_USE_NOW,
                // while adding a coupon without a minimum gives NONE.
                if (!coupon.HasECouponUsingMinPrice || coupon.ECouponUsingMinPrice <= data.getSubTotalPayment()) {
                    return NONE;
                }
            }
            return CANNOT_USE_NOW;
        }
        return NONE;
    }
}
