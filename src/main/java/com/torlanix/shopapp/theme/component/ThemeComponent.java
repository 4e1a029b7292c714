/*
 * Wraps a ShopHomeTemplateComponent model so item classes can read its component name and a
 * display title from it.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.base.utils.StringUtils;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * Shop home template component.
 */
public abstract class ThemeComponent {

	protected ShopHomeTemplateComponent component;

	public ThemeComponent(ShopHomeTemplateComponent component) {
		this.component = component;
	}

	/**
	 * @return Component name.
	 */
	public final String getComponentName() {
		return this.component.ComponentName;
	}

	/**
	 * Returns AdCode when StringUtils.isBlank reports it not blank, and otherwise falls back to
	 * ComponentName; for example, AdCode "A1" gives "A1".
	 */
	public String getAdCodeOrName() {
		if (!StringUtils.isBlank(component.AdCode)) {
			return component.AdCode;
		} else {
			return component.ComponentName;
		}
	}

}
