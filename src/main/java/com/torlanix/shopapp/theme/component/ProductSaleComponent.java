/*
 * Adds nothing over ThemeComponent; construction forwards the template component, and the final
 * class type identifies the cell.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A theme product cell, three to a row.
 */
public final class ProductSaleComponent extends ThemeComponent {

	public ProductSaleComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
