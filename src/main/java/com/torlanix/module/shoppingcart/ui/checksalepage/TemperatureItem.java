/*
 * An immutable title row item whose view type depends on its temperature: Freezer gives
 * TYPE_FREEZER, anything else TYPE_REFRIGERATOR.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;

/**
 * Title row over the cart lines shipped refrigerated or frozen.
 */
public final class TemperatureItem implements CartItemBase {

    public final TemperatureTypeDef temperature;
    private final int listIndex;

    public TemperatureItem(TemperatureTypeDef temperature, int listIndex) {
        this.temperature = temperature;
        this.listIndex = listIndex;
    }

    @Override
    public int getItemType() {
        // Any value other than Freezer, null included, falls to the refrigerator type; a
        // TemperatureItem for Freezer gives 10009 and every other one 10008.
        return temperature == TemperatureTypeDef.Freezer
                ? CheckSalePageAdapter.TYPE_FREEZER : CheckSalePageAdapter.TYPE_REFRIGERATOR;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
