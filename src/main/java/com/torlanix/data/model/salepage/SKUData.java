/*
 * Pairs a property row's title with its ordered values; PropertyList stays null until filled.
 */
package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/**
 * One SKU property row of a sale page (e.g. colour) with its values.
 */
public class SKUData {
    public String Title;
    public ArrayList<SKUProperty> PropertyList;
}
