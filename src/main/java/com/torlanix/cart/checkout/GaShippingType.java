/*
 * Maps each shipping type to the string resource that holds its analytics label, and resolves that
 * label through the application context.
 */
package com.torlanix.cart.checkout;

import androidx.annotation.StringRes;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

public enum GaShippingType {
    Family(AppResources.StringIds.ga_shoppingcart_shipping_family),
    SevenEleven(AppResources.StringIds.ga_shoppingcart_shipping_seven),
    Home(AppResources.StringIds.ga_shoppingcart_shipping_home),
    LocationPickup(AppResources.StringIds.ga_shoppingcart_shipping_location_pickup),
    FamilyPickup(AppResources.StringIds.ga_shoppingcart_shipping_family_pickup),
    SevenElevenPickup(AppResources.StringIds.ga_shoppingcart_shipping_seven_pickup),
    CashOnDelivery(AppResources.StringIds.ga_shoppingcart_shipping_cash_on_delivery),
    Oversea(AppResources.StringIds.ga_shoppingcart_shipping_oversea),
    PartialPickup(AppResources.StringIds.ga_shoppingcart_shipping_partial_pickup),
    Unknown(-1),
    ;

    @StringRes
    int labelResId;

    GaShippingType(@StringRes int resId) {
        this.labelResId = resId;
    }

    /**
     * Get GA shipping type label string
     *
     * @return GA shipping type label
     */
    public final String getGaLabel() {
        // Unknown returns an empty string so its -1 id never reaches getString; the other
        // constants resolve through the app context, so callers pass no Context.
        return this != Unknown ? TorlaNixApp.getContext().getString(this.labelResId) : "";
    }
}
