/*
 * Binds ThemeContentData to a BrandComponent as a ThemeItem with view type 1005; BrandItemFactory
 * builds it through createItem.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.BrandComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.theme.data.ThemeData;

public final class BrandItem implements ThemeItem {

	public ThemeContentData data;
	private BrandComponent component;
	private String title;

	public BrandItem(ThemeContentData data, BrandComponent component) {
		this.data = data;
		this.component = component;
		// getAdCodeOrName is evaluated once here, so getTitle returns this cached string rather
		// than rereading the component.
		this.title = component.getAdCodeOrName();
	}

	@Override
	public String getTitle() {
		return this.title;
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
		// 1005 differs from the view type that every other item here returns.
		return 1005;
	}

}
