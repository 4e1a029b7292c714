/*
 * The single callback fires whether or not loading worked, so each implementation must check for
 * null before reading the settings.
 */
package com.torlanix.module.shoppingcart.listener;

import com.torlanix.data.model.shoppingcart.v4.ShopShipping;

/**
 * Receives the shop's shipping settings, or null when they could not be loaded.
 */
public interface ShopShippingListener {
    void onShopShippingLoaded(ShopShipping shopShipping);
}
