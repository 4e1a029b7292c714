/*
 * Public fields named like the JSON keys; DisplayText holds lines of text and ColorCode a raw
 * string, and neither is parsed further here.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * The shipping settings of one shipping profile, with the promotion text shown until its end time.
 */
public class ShopShippingDetail {
    public String ShippingProfileTypeDef;
    public ArrayList<String> DisplayText;
    public String ColorCode;
    public TorlanixDate DisplayEndDateTime;
}
