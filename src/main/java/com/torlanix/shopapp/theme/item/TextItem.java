/*
 * Binds TextData to a TextComponent as a ThemeItem with view type 1009, taking its title once from
 * the component.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.TextComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.TextData;
import com.torlanix.theme.data.ThemeData;

public final class TextItem implements ThemeItem {

	public TextData data;
	private TextComponent component;
	private String title;

	public TextItem(TextData data, TextComponent component) {
		this.data = data;
		this.component = component;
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
		// This code is distinct from the view type that every other item here returns.
		return 1009;
	}

}
