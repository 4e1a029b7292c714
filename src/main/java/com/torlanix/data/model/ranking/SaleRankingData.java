/*
 * Public fields with no logic; the prices are boxed Double, so they can be null, unlike the
 * primitive id.
 */
package com.torlanix.data.model.ranking;

/** One ranked sale page of the hot-sale ranking. */
public class SaleRankingData {
    public long HotSaleRanking_SalePageId;
    public String HotSaleRanking_SalePageTitle;
    public String HotSaleRanking_PicUrl;
    public Double HotSaleRanking_Price;
    public Double HotSaleRanking_SuggestPrice;
}
