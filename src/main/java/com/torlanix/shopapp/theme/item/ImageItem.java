/*
 * Binds ThemeContentData to an ImageComponent as a ThemeItem with view type 1004; ImageItemFactory
 * creates it through createItem, because its createIndexedItem returns null.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.ImageComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.theme.data.ThemeData;

public final class ImageItem implements ThemeItem {

	public ThemeContentData data;
	private ImageComponent component;
	private String title;

	public ImageItem(ThemeContentData data, ImageComponent component) {
		this.data = data;
		this.component = component;
		// The title is taken once at construction and then served unchanged by getTitle.
		this.title = component.getAdCodeOrName();
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public int getViewType() {
		return 1004;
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
