/*
 * Public-field record of a gift sale page: its id, title, picture and remaining selling quantity.
 */
package com.torlanix.data.model.salepage;

/**
 * A gift sale page that comes with a sale page.
 */
public class SalePageGift {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public int SellingQty;
}
