/*
 * Makes ProductInfoThemeData constructible; the sale page and title pass straight through.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * A sale page the shop recommends on its home.
 */
public final class SalePageData extends ProductInfoThemeData {

	public SalePageData(SalePageShort salePage, String title) {
		super(salePage, title);
	}

}
