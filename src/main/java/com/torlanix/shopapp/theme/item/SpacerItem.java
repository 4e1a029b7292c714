/*
 * Represents a spacer in the theme list with view type 1012, keeping only its component and title.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.SpacerComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.TextData;
import com.torlanix.theme.data.ThemeData;

public final class SpacerItem implements ThemeItem {

	// A spacer carries no data.
	private ThemeData data = null;
	public SpacerComponent component;
	private String title;

	public SpacerItem(TextData data, SpacerComponent component) {
		this.component = component;
		title = component.getAdCodeOrName();
	}

	@Override
	public ThemeData getData() {
		// Returns null for every spacer, so code that calls getData on arbitrary items must handle
		// null here.
		return data;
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
	public int getViewType() {
		return 1012;
	}
}
