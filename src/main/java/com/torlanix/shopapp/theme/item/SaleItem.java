/*
 * Binds ThemeContentData to a SaleComponent as a ThemeItem with view type 1003; SaleItemFactory
 * builds it through createItem and offers no indexed form.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.SaleComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.theme.data.ThemeData;

public final class SaleItem implements ThemeItem {

	public ThemeContentData data;
	private SaleComponent component;
	private String title;

	public SaleItem(ThemeContentData data, SaleComponent component) {
		this.data = data;
		this.component = component;
		// The title is fixed at construction from the component's AdCode or, failing that, its
		// name.
		this.title = component.getAdCodeOrName();
	}

	@Override
	public String getTitle() {
		return this.title;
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
		return 1003;
	}

}
