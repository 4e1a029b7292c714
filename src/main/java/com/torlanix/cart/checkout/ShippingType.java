package com.torlanix.cart.checkout;

import android.content.Context;

import androidx.annotation.StringRes;

import com.torlanix.AppResources;

/**
 * Shipping types matched by enum constant name; Unknown has no label resource.
 */
public enum ShippingType {
    Family(AppResources.StringIds.shoppingcart_shipping_family),
    SevenEleven(AppResources.StringIds.shoppingcart_shipping_seven),
    Home(AppResources.StringIds.shoppingcart_shipping_home),
    LocationPickup(AppResources.StringIds.shoppingcart_shipping_location_pickup),
    FamilyPickup(AppResources.StringIds.shoppingcart_shipping_family_pickup),
    SevenElevenPickup(AppResources.StringIds.shoppingcart_shipping_seven_pickup),
    CashOnDelivery(AppResources.StringIds.shoppingcart_shipping_cash_on_delivery),
    Oversea(AppResources.StringIds.shoppingcart_shipping_oversea),
    PartialPickup(AppResources.StringIds.shoppingcart_shipping_partial_pickup),
    /**
     * -1 is never passed to getString, because getLabel checks for Unknown first.
     */
    Unknown(-1),
    ;

    @StringRes
    int labelResId;

    ShippingType(@StringRes int resId) {
        this.labelResId = resId;
    }

    /**
     * Get shipping type label string
     *
     * @param context for access string resource, must not be null
     * @return shipping type label
     */
    public final String getLabel(Context context) {
        // Unknown yields an empty string, so callers can show it without a resource lookup.
        return this != Unknown ? context.getString(this.labelResId) : "";
    }

    /**
     * Get ShippingType from string name
     * @param name for finding shipping type, may be null
     * @return corresponding shipping type, return unknown type if name not found
     */
    public static ShippingType fromName(String name) {
        // Default for null or unmatched names, so this method never throws.
        ShippingType shippingType = Unknown;
        if (name != null) {
            try {
                // Match is exact and case-sensitive on the constant name.
                shippingType = ShippingType.valueOf(name);
            } catch (IllegalArgumentException ignore) {}
        }
        return shippingType;
    }
}
