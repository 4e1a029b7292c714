/*
 * One basket line, built in full by the constructor. Only the quantity can change later, through
 * setQty; every other field is read-only.
 */
package com.torlanix.data.model.promotion.basket.item;

/**
 * One line of a promotion basket: a sale page's SKU with its quantity and price, and what the
 * basket shows of it (title, picture, the SKU's property text).
 */
public class BasicBasketSalePageList {
    private int SalePageId;
    /**
     * The ids are int here, unlike the Long ids of the v3 PromotionEngineCalculateSalePage.
     */
    private int SaleProductSKUId;
    private int Qty;
    private double Price;
    private String Title;
    private String PicUrl;
    private String SkuProperty;

    public BasicBasketSalePageList(int salePageId, int saleProductSKUId, int qty, double price, String title, String picUrl, String skuProperty) {
        SalePageId = salePageId;
        SaleProductSKUId = saleProductSKUId;
        Qty = qty;
        Price = price;
        Title = title;
        PicUrl = picUrl;
        SkuProperty = skuProperty;
    }

    public int getSalePageId() {
        return SalePageId;
    }

    public int getSaleProductSKUId() {
        return SaleProductSKUId;
    }

    public int getQty() {
        return Qty;
    }

    /**
     * No check is made, so a zero or negative quantity is stored as given.
     */
    public void setQty(int qty) {
        Qty = qty;
    }

    public double getPrice() {
        return Price;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getSkuProperty() {
        return SkuProperty;
    }
}
