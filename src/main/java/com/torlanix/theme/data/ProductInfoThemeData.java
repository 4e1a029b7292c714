/*
 * Holds one SalePageShort, which get() returns unchanged; subclasses only choose the title passed
 * up.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * Data of a product entry built from a sale page.
 */
public abstract class ProductInfoThemeData extends ThemeData {

	public SalePageShort content;

	protected ProductInfoThemeData(SalePageShort content, String title) {
		super(title);
		this.content = content;
	}

	@Override
	public Object get() {
		return content;
	}

}
