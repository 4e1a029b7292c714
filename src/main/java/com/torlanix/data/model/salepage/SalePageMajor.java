/*
 * Public-field record of the main product; it has no logic.
 */
package com.torlanix.data.model.salepage;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * The main product of a sale page: its SKU property rows and how it ships (1 = in stock; other
 * values ship on ShippingDate).
 */
public class SalePageMajor {
    public ArrayList<SKUData> SKUList;
    public int ShippingTypeDef;
    public TorlanixDate ShippingDate;
    public TorlanixDate ShippingEndDate;
    /**
     * ShippingWaitingDays is an Integer rather than an int, so a missing value stays null instead
     * of reading as 0 days.
     */
    public Integer ShippingWaitingDays;
    public String OrderFrequencySelectionDesc;
    public int PickupPeriodDays;
}
