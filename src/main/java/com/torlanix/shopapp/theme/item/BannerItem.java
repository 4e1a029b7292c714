/*
 * Pairs banner data with its BannerComponent as a ThemeItem that reports view type 1002, with the
 * title fixed from the component at construction.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.BannerComponent;
import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.BannerData;
import com.torlanix.theme.data.ThemeData;

public final class BannerItem implements ThemeItem {

	public BannerData data;
	private BannerComponent component;
	private String title;

	public BannerItem(BannerData data, BannerComponent component) {
		this.data = data;
		this.component = component;
		// The title is read once here, so getTitle returns this cached string instead of asking
		// the component again.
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
		return 1002;
	}

}
