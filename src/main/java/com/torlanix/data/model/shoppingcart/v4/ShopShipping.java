/*
 * Plain reply holder whose public PascalCase fields match the JSON keys directly, without
 * annotations.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.ArrayList;

/**
 * The shop's shipping settings: one detail per shipping profile.
 */
public class ShopShipping {
    public String ReturnCode;
    public String Message;
    public ArrayList<ShopShippingDetail> Data;
}
