/*
 * Exposes a ProductInfoThemeData entry as a ThemeItem with view type 1011, and also as
 * ProductInfoData and ProductInfoNameProvider. Product views read the title, prices and id from
 * data.content and an image address from getName.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;
import com.torlanix.shopapp.theme.component.ProductInfoComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ProductInfoThemeData;
import com.torlanix.theme.data.ThemeData;

/**
 * The raw-type warning is suppressed because ThemeItem, a generic interface, is implemented here
 * without type arguments.
 */
@SuppressWarnings("rawtypes")
public final class ProductInfoItem implements ProductInfoNameProvider, ProductInfoData, ThemeItem {

	private ProductInfoThemeData data;
	private ProductInfoComponent component;
	private String title;
	public int position;

	public ProductInfoItem(ProductInfoThemeData data, ProductInfoComponent component, int position) {
		this.data = data;
		this.component = component;
		this.title = component.getAdCodeOrName();
		this.position = position;
	}

	@Override
	public ThemeComponent getComponent() {
		return component;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public ThemeData getData() {
		return this.data;
	}

	@Override
	public int getViewType() {
		return 1011;
	}

	@Override
	public String getName() {
		return "https:" + this.data.content.PicUrl;
	}

	@Override
	public String getProductTitle() {
		return this.data.content.Title;
	}

	@Override
	public Double getPrice() {
		return this.data.content.Price;
	}

	@Override
	public Double getSuggestPrice() {
		return this.data.content.SuggestPrice;
	}

	@Override
	public int getProductId() {
		return this.data.content.SalePageId;
	}
}
