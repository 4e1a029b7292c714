/*
 * Passes the template component to ThemeComponent unchanged and declares no members beyond its
 * constructor.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The shop's signboard picture.
 */
public final class SaleComponent extends ThemeComponent {

	public SaleComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
