/*
 * Adapts one common item to the product info interfaces and serves it as a detail list entry of
 * type 5. Every getter reads straight from the wrapped item.
 */
package com.torlanix.module.infomodule.ui.detail.item;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

public class CommonDetailItem implements ProductInfoNameProvider, ProductInfoData, DetailItem {

    public InfoModuleCommonDetailDataItemList commonItem;
    /**
     * Stored as given by the caller; nothing in this class reads it.
     */
    public int position; // 位置

    public CommonDetailItem(InfoModuleCommonDetailDataItemList commonItem, int position) {
        this.commonItem = commonItem;
        this.position = position;
    }

    @Override
    public final String getName() {
        // Prepends "https:", so it expects a scheme-relative URL such as "//host/a.jpg". A null
        // URL gives the string "https:null".
        return "https:" + this.commonItem.getPicUrl();
    }

    @Override
    public final String getProductTitle() {
        return this.commonItem.getTitle();
    }

    @Override
    public final Double getPrice() {
        return this.commonItem.getPrice();
    }

    @Override
    public final Double getSuggestPrice() {
        return this.commonItem.getSuggestPrice();
    }

    @Override
    public final int getProductId() {
        return this.commonItem.getSalePageId();
    }

    @Override
    public final int getItemType() {
        return 5;
    }
}
