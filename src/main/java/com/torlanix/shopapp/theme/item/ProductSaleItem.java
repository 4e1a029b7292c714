/*
 * Exposes sale content as a ThemeItem with view type 1006, and also as ProductInfoData and
 * ProductInfoNameProvider. The name is the data's URL, and the product fields come from getters on
 * data.content.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;
import com.torlanix.shopapp.theme.component.ProductSaleComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.theme.data.ThemeData;

public final class ProductSaleItem implements ProductInfoNameProvider, ProductInfoData, ThemeItem {

	public ThemeContentData data;
	private ProductSaleComponent component;
	private String title;
	public int position;

	public ProductSaleItem(ThemeContentData data, ProductSaleComponent component, int position) {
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
	public String getName() {
		// Returns data.getUrl() as it is, unlike ProductInfoItem, which adds a scheme to its
		// picture URL.
		return this.data.getUrl();
	}

	@Override
	public String getProductTitle() {
		return this.data.content.getTitle();
	}

	@Override
	public Double getPrice() {
		return this.data.content.getPrice();
	}

	@Override
	public Double getSuggestPrice() {
		return this.data.content.getSuggestPrice();
	}

	@Override
	public int getProductId() {
		// The sale page id arrives as a String and is parsed: "123" gives 123, while null or a
		// non-numeric value makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(this.data.content.getSalePageId());
	}

	@Override
	public ThemeComponent getComponent() {
		return this.component;
	}

	@Override
	public ThemeData getData() {
		return this.data;
	}

	@Override
	public int getViewType() {
		return 1006;
	}
}
