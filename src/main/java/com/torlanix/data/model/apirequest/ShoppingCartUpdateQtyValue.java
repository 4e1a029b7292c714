/*
 * Request body serialized by field name; any field left unset is sent as 0.
 */
package com.torlanix.data.model.apirequest;

/**
 * The body of a cart quantity update: which line (sale page, SKU, group) of which shop, and its new
 * quantity.
 */
public class ShoppingCartUpdateQtyValue {
    public int SalePageId;
    public int ShopId;
    public int SaleProductSKUId;
    public int SalePageGroupSeq;
    public int Qty;
}
