/*
 * Turns either a short or a full sale page model into one read-only item for the product info
 * views, copying id, title, both prices and the sold-out flag. The picture URL is taken from the
 * dynamic picture when the source marks it dynamic, and from the regular one otherwise.
 */
package com.torlanix.category;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;
import com.torlanix.base.views.productinfo.SoldOutStatus;
import com.torlanix.data.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageItem implements ProductInfoNameProvider, SoldOutStatus, ProductInfoData {
    private int salePageId;
    private String title;
    private double price;
    private double suggestPrice;
    private String picUrl;
    private boolean soldOut;

    public SalePageItem(SalePageShort salePageShort) {
        this.salePageId = salePageShort.SalePageId;
        this.title = salePageShort.Title;
        this.price = salePageShort.Price;
        this.suggestPrice = salePageShort.SuggestPrice;
        // The choice is made once, at construction, so later changes to the source model do not
        // affect this item.
        this.picUrl = salePageShort.IsDynamicPic?
                salePageShort.DynamicPicUrl:salePageShort.PicUrl;
        this.soldOut = salePageShort.IsSoldOut;
    }

    public SalePageItem(SalePage salePage) {
        this.salePageId = salePage.getSalePageId();
        this.title = salePage.getTitle();
        this.price = salePage.getPrice();
        this.suggestPrice = salePage.getSuggestPrice();
        this.picUrl = salePage.isDynamicPic()?
                salePage.getDynamicPicUrl():salePage.getPicUrl();
        this.soldOut = salePage.isSoldOut();
    }

    @Override
    public String getProductTitle() {
        return title;
    }

    @Override
    public Double getPrice() {
        // The stored primitive is boxed on return, so this never returns null.
        return price;
    }

    @Override
    public Double getSuggestPrice() {
        return suggestPrice;
    }

    @Override
    public int getProductId() {
        return salePageId;
    }

    @Override
    public String getName() {
        return "https:" + picUrl;
    }

    @Override
    public boolean isSoldOut() {
        return soldOut;
    }
}
