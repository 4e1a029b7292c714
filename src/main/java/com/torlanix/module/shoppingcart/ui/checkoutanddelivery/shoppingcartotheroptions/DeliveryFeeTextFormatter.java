/*
 * Builds the wording for a delivery option's shipping fee from its fee type, its fee, its
 * free-shipping threshold and, optionally, its temperature class, all taken from string resources
 * through the app context. Prices go through PriceFormatHelper with the currency symbol kept.
 * formatDeliveryText picks a resource by fee type and by whether a temperature word is available.
 * getFeeDisplayType sorts the same fee types into the coarser FeeDisplayType categories.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;

public final class DeliveryFeeTextFormatter {


    /**
     * Coarse fee categories; None covers any fee type that getFeeDisplayType does not recognise.
     */
    public enum FeeDisplayType {
        None, Fixed, FreeFee, NotReachFreeFee
    }

    /**
     * When showTemperatureInfo is false, or the temperature type is unknown, the temperature text
     * stays empty and each branch uses its wording without temperature. For example, OverPrice
     * with the threshold not reached and no temperature gives
     * shoppingcart_not_reach_free_fee_wording, formatted with the over price first and the fee
     * second.
     */
    public final CharSequence formatDeliveryText(DeliveryTypeList deliveryType, boolean showTemperatureInfo) {
        String temperature = "";
        if (showTemperatureInfo) {
            temperature = getTemperatureText(deliveryType);
        }

        // Fixed fee: the temperature wording takes the temperature first and the formatted fee
        // second.
        if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.Fixed.name())) {
            if (temperature.isEmpty()) {
                PriceFormatter priceFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getFee());
                priceFormatter.keepCurrencySymbol = true;
                return TorlaNixApp.getContext()
                        .getString(R.string.shoppingcart_fix_shipping_fee, priceFormatter.toString());
            } else {
                PriceFormatter priceFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getFee());
                priceFormatter.keepCurrencySymbol = true;
                return TorlaNixApp.getContext()
                        .getString(R.string.shoppingcart_fix_shipping_fee_temperature,
                                temperature,
                                priceFormatter.toString());
            }
        } else if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.Free.name())) {
            // Free needs no price, so only the temperature word, if there is one, is inserted.
            if (temperature.isEmpty()) {
                return TorlaNixApp.getContext().getString(R.string.shoppingcart_free_shipping_fee_no_temperature_wording);
            } else {
                return TorlaNixApp.getContext().getString(R.string.shoppingcart_free_shipping_fee_wording,
                        temperature);
            }
        } else if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.OverPrice.name())) {
            // OverPrice splits on whether the cart already reached the free-fee threshold;
            // getOverPrice is that threshold, and getFee is the charge shown when it is not
            // reached.
            if (deliveryType.getIsReachFreeFee()) {
                if (temperature.isEmpty()) {
                    PriceFormatter priceFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getOverPrice());
                    priceFormatter.keepCurrencySymbol = true;
                    return TorlaNixApp.getContext()
                            .getString(R.string.shoppingcart_already_reach_free_fee, priceFormatter.toString());
                } else {
                    PriceFormatter priceFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getOverPrice());
                    priceFormatter.keepCurrencySymbol = true;
                    return TorlaNixApp.getContext()
                            .getString(R.string.shoppingcart_already_reach_free_fee_temperature,
                                    priceFormatter.toString(),
                                    temperature);
                }
            } else {
                // The threshold is not reached, so both the threshold and the fee are shown; with
                // temperature, the argument order is threshold, temperature, then fee.
                if (temperature.isEmpty()) {
                    PriceFormatter reachFeeFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getOverPrice());
                    reachFeeFormatter.keepCurrencySymbol = true;

                    PriceFormatter nonReachFeeFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getFee());
                    nonReachFeeFormatter.keepCurrencySymbol = true;
                    return TorlaNixApp.getContext()
                            .getString(R.string.shoppingcart_not_reach_free_fee_wording,
                                    reachFeeFormatter.toString(), nonReachFeeFormatter.toString());
                } else {
                    PriceFormatter reachFeeFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getOverPrice());
                    reachFeeFormatter.keepCurrencySymbol = true;

                    PriceFormatter nonReachFeeFormatter = PriceFormatHelper.getInstance().newFormatter(deliveryType.getFee());
                    nonReachFeeFormatter.keepCurrencySymbol = true;
                    return TorlaNixApp.getContext()
                            .getString(R.string.shoppingcart_not_reach_free_fee_temperature_wording,
                                    reachFeeFormatter.toString(),
                                    temperature,
                                    nonReachFeeFormatter.toString());
                }
            }
        }

        // Any fee type not matched above, WeightBilling included, yields empty text.
        return "";
    }

    /**
     * Unlike formatDeliveryText, this puts WeightBilling in the Fixed category; OverPrice maps to
     * FreeFee once the threshold is reached and to NotReachFreeFee before that.
     */
    public static FeeDisplayType getFeeDisplayType(DeliveryTypeList deliveryType) {
        if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.Fixed.name())
                || deliveryType.getFeeTypeDef().equals(FeeTypeDef.WeightBilling.name())) {
            return FeeDisplayType.Fixed;
        } else if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.Free.name())) {
            return FeeDisplayType.FreeFee;
        } else if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.OverPrice.name())) {
            if (deliveryType.getIsReachFreeFee()) {
                return FeeDisplayType.FreeFee;
            } else {
                return FeeDisplayType.NotReachFreeFee;
            }
        }

        return FeeDisplayType.None;
    }

    /**
     * The constant's name is compared against the option's value, so a null temperature type
     * yields an empty string and no exception.
     */
    private static String getTemperatureText(DeliveryTypeList deliveryType) {
        String temperatureTypeDef = deliveryType.getTemperatureTypeDef();

        if (TemperatureTypeDef.Normal.name().equals(temperatureTypeDef)) {
            return TorlaNixApp.getContext().getString(R.string.shoppingcart_normal_temperature);
        } else if (TemperatureTypeDef.Refrigerator.name().equals(temperatureTypeDef)) {
            return TorlaNixApp.getContext().getString(R.string.shoppingcart_refrigator_temperature);
        } else if (TemperatureTypeDef.Freezer.name().equals(temperatureTypeDef)) {
            return TorlaNixApp.getContext().getString(R.string.shoppingcart_freezer_temperature);
        }
        // An empty result tells formatDeliveryText to use the wording without temperature.
        return "";
    }
}
