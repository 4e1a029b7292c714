/*
 * Stores no data itself; ThemeComponent keeps the template component through the constructor call.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A recommended sale page.
 */
public final class ProductInfoComponent extends ThemeComponent {

	public ProductInfoComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
