/*
 * Pairs a SaleProductSKUId, the same id that SKUPropertySet has, with that SKU's remaining
 * quantity.
 */
package com.torlanix.data.model.salepage;

/**
 * Quantity still on sale for one SKU.
 */
public class SellingQty {
    public int SaleProductSKUId;
    public int SellingQty;
}
