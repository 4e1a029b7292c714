/*
 * Forwards the template component to ThemeComponent and adds no state; the class itself is the
 * distinction.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A full-width banner picture.
 */
public final class ImageComponent extends ThemeComponent {

	public ImageComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
