/*
 * A marker subtype of ThemeComponent whose constructor forwards the template component and stores
 * nothing else.
 */
package com.torlanix.shopapp.theme.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * One entry of the hot-sale ranking.
 */
public final class HotSaleRankingComponent extends ThemeComponent {

	public HotSaleRankingComponent(ShopHomeTemplateComponent component) {
		super(component);
	}

}
