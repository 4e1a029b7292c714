/*
 * Adapts one SaleRankingData ranking row to ProductInfoData, so the product info layout can show
 * its title, price and suggested price and the click handler can open its page by id.
 */
package com.torlanix.module.hotsale;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.data.model.ranking.SaleRankingData;

public class HotSaleRankingItem implements ProductInfoData {

    /**
     * Package-private so the view holder can read the picture address directly.
     */
    SaleRankingData saleRankingData;

    public HotSaleRankingItem(SaleRankingData saleRankingData) {
        this.saleRankingData = saleRankingData;
    }

    @Override
    public final String getProductTitle() {
        return saleRankingData.HotSaleRanking_SalePageTitle;
    }

    @Override
    public final Double getPrice() {
        return saleRankingData.HotSaleRanking_Price;
    }

    @Override
    public final Double getSuggestPrice() {
        return saleRankingData.HotSaleRanking_SuggestPrice;
    }

    @Override
    public final int getProductId() {
        return (int) saleRankingData.HotSaleRanking_SalePageId;
    }
}
