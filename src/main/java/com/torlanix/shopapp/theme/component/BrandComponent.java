/*
 * Holds no fields of its own; the template component is passed unchanged to ThemeComponent.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A theme advertisement picture.
 */
public final class BrandComponent extends ThemeComponent {

	public BrandComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
