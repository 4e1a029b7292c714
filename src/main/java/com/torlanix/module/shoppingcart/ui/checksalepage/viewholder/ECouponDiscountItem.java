/*
 * Wraps one e-coupon detail with its discount amount and owning presenter as an entry in the
 * check-sale-page list, reporting a fixed item type code.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.module.shoppingcart.ui.checksalepage.ECouponPresenter;

public final class ECouponDiscountItem implements CartItemBase {

    ECouponCouponDetail coupon;
    double discount;
    ECouponPresenter owner;
    private int viewType;

    public ECouponDiscountItem(ECouponPresenter owner,
            ECouponCouponDetail coupon, double discount) {
        this.owner = owner;
        this.coupon = coupon;
        this.discount = discount;

        viewType = 10011;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    @Override
    public int getListIndex() {
        // Returns 14 dp converted to pixels with the app's display metrics, so the value varies
        // with screen density.
        return DisplayUtils.dpToPx(14.0F, TorlaNixApp.getResources().getDisplayMetrics());
    }

}
