/*
 * Wraps a template component without extra fields; the constructor does nothing beyond calling
 * ThemeComponent's.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A hot-spot picture, two to a row.
 */
public final class ProductGridComponent extends ThemeComponent {

	public ProductGridComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
