/*
 * Public-field record of one SKU. Prices are BigDecimal so decimal amounts stay exact; the int
 * quantities and the flag read 0 and false when unset.
 */
package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/**
 * One SKU of a sale page: its ids, property names ("color;size"), prices and quantities.
 */
public class SKUPropertySet {
    public int SaleProductSKUId;
    public int GoodsSKUId;
    public String PropertyNameSet;
    public String PropertySet;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public int OnceQty;
    public int SellingQty;
    public boolean IsShow;
}
