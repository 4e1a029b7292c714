/*
 * Product card data shared by the album, article and video details, each of which lists these as
 * ItemList. The getters return the fields unchanged.
 */
package com.torlanix.data.model.infomodule;

import java.util.List;

/**
 * A product shown under an article, album or video: its sale page, pictures and prices.
 */
public class InfoModuleCommonDetailDataItemList {
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public List<String> PicList;
    /**
     * Price and SuggestPrice are boxed Doubles, so either can be null. Unboxing one into a double
     * without a null check throws NullPointerException.
     */
    public Double Price;
    public Double SuggestPrice;

    public int getSalePageId() {
        return SalePageId;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public List<String> getPicList() {
        return PicList;
    }

    public Double getPrice() {
        return Price;
    }

    public Double getSuggestPrice() {
        return SuggestPrice;
    }
}
