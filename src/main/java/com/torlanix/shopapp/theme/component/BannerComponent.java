/*
 * Adds no state: the template component goes straight to ThemeComponent, and only the subtype
 * distinguishes this entry.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The promotion banner: the shop's running e-coupons and promotions.
 */
public final class BannerComponent extends ThemeComponent {

	public BannerComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
