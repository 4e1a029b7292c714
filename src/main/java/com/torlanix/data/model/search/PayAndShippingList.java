/*
 * Two public lists, pay types and shipping types, each null until filled.
 */
package com.torlanix.data.model.search;

import java.util.ArrayList;

/**
 * The payment and shipping types of the shop's products, offered as search filters.
 */
public class PayAndShippingList {
    public ArrayList<PayAndShippingType> PayTypeList;
    public ArrayList<PayAndShippingType> ShippingTypeList;
}
