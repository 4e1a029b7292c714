/*
 * Binds LayoutData to a LayoutComponent as a ThemeItem with view type 1001, exposing data, layout
 * and title as public fields.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.shopapp.theme.component.LayoutComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.LayoutData;
import com.torlanix.theme.data.ThemeData;

public final class LayoutItem implements ThemeItem {

	public LayoutData data;
	private LayoutComponent component;
	public LayoutTemplateData layout;
	public String title;

	public LayoutItem(LayoutData data, LayoutComponent component) {
		this.data = data;
		this.component = component;
		// The title is public and set only once here, so getTitle returns whatever a caller last
		// assigned to it, not a fresh value from the component.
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
		return 1001;
	}
}
