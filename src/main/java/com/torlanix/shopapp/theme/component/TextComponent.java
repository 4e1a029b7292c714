/*
 * Only forwards its template component to ThemeComponent; the subtype carries no further data.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A recommended info module.
 */
public final class TextComponent extends ThemeComponent {

	public TextComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
