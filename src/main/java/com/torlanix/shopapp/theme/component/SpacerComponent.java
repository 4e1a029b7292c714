/*
 * Keeps the template component through ThemeComponent and adds three public fields: the header's
 * title, its background color and whether it links further. The constructor only copies them in,
 * and later code may still reassign them because they are not final.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A section header: its title on the given background, with a "see more" link when clickable.
 */
public final class SpacerComponent extends ThemeComponent {

	public String title;
	public int backgroundColor;
	public boolean clickable;

	public SpacerComponent(ShopHomeTemplateComponent component, String title, int backgroundColor, boolean clickable) {
		super(component);
		this.title = title;
		this.backgroundColor = backgroundColor;
		this.clickable = clickable;
	}

}
