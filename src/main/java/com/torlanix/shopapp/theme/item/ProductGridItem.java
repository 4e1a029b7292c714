/*
 * Binds ThemeContentData to a ProductGridComponent with view type 1007, plus the caller's index as
 * a public position.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.ProductGridComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.theme.data.ThemeData;

public final class ProductGridItem implements ThemeItem {

	public ThemeContentData data;
	private ProductGridComponent component;
	private String title;
	public int position;

	public ProductGridItem(ThemeContentData data, ProductGridComponent component, int position) {
		this.data = data;
		this.component = component;
		this.title = component.getAdCodeOrName();
		// ProductGridItemFactory passes its createIndexedItem index here, so the position is that
		// index unchanged.
		this.position = position;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public int getViewType() {
		// 1007 differs from the view type that every other item here returns.
		return 1007;
	}

	@Override
	public ThemeComponent getComponent() {
		return component;
	}

	@Override
	public ThemeData getData() {
		return data;
	}
}
