/*
 * An immutable row item for one shipment, holding the delivery type, its sale page groups and the
 * free-shipping gap exactly as given; the adapter draws it with ShippingViewHolder and the
 * free-shipping row layout.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;

import java.util.List;

/**
 * A shipment's row: its delivery type, the groups shipped with it, and what is still needed for
 * free delivery.
 */
public final class ShippingItem implements CartItemBase {

    public final DeliveryTypeList shippingProfile;
    /**
     * The caller's list itself is kept, so later changes to it show through on the next bind.
     */
    public final List<SalePageGroupList> salePageGroups;
    /**
     * Stored as passed; no rounding or clamping happens here.
     */
    public final double freeShippingGap;
    private final int listIndex;

    public ShippingItem(DeliveryTypeList shippingProfile, List<SalePageGroupList> salePageGroups,
                        double freeShippingGap, int listIndex) {
        this.shippingProfile = shippingProfile;
        this.salePageGroups = salePageGroups;
        this.freeShippingGap = freeShippingGap;
        this.listIndex = listIndex;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_SHIPPING;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
