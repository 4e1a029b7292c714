/*
 * Adapts one hot-sale ranking entry to both ThemeItem and ProductInfoData, so the product getters
 * read straight from data.content while the title comes from the component. The position is stored
 * as the caller gives it and exposed as a public field.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.shopapp.theme.component.HotSaleRankingComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.HotSaleRankingData;
import com.torlanix.theme.data.ThemeData;

public final class HotSaleRankingItem implements ThemeItem, ProductInfoData {

	public HotSaleRankingData data;
	private HotSaleRankingComponent component;
	private String title;
	public int position;

	public HotSaleRankingItem(HotSaleRankingData data, HotSaleRankingComponent component, int position) {
		this.data = data;
		this.component = component;
		this.title = component.getAdCodeOrName();
		this.position = position;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public String getProductTitle() {
		// Every product getter dereferences data.content, so data and its content must be non-null
		// before any of them is called.
		return this.data.content.HotSaleRanking_SalePageTitle;
	}

	@Override
	public Double getPrice() {
		return this.data.content.HotSaleRanking_Price;
	}

	@Override
	public Double getSuggestPrice() {
		return this.data.content.HotSaleRanking_SuggestPrice;
	}

	@Override
	public int getProductId() {
		// ProductInfoData requires an int id, so the stored sale page id is narrowed with a cast.
		return (int) this.data.content.HotSaleRanking_SalePageId;
	}

	@Override
	public ThemeComponent getComponent() {
		return component;
	}

	@Override
	public ThemeData getData() {
		return data;
	}

	@Override
	public int getViewType() {
		return 1010;
	}
}
