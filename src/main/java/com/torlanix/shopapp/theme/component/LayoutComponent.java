/*
 * Carries only what ThemeComponent stores from the template component; being final, it cannot be
 * extended.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The banner carousel: all templates of the component in one pager.
 */
public final class LayoutComponent extends ThemeComponent {

	public LayoutComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
