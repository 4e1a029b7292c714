/*
 * A field-less ThemeComponent subtype whose constructor only hands the template component to
 * super.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A hot-spot text line.
 */
public final class ProductListComponent extends ThemeComponent {

	public ProductListComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
