/*
 * Builds ThemeItems from a ShopHomeTemplateComponent and a LayoutTemplateData, with one factory
 * subclass per item kind. Each subclass wraps the raw component in its typed component class,
 * creates a fresh ThemeContentData carrying baseType and the layout, and passes both to the item
 * constructor. The image, brand and sale factories implement createItem and return null from
 * createIndexedItem. The product sale, grid and list factories do the reverse and forward the
 * index as the item's position, so callers must pick the method that matches the factory or handle
 * a null result.
 */
package com.torlanix.shopapp.theme.item;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;
import com.torlanix.shopapp.theme.component.BrandComponent;
import com.torlanix.shopapp.theme.component.ImageComponent;
import com.torlanix.shopapp.theme.component.ProductGridComponent;
import com.torlanix.shopapp.theme.component.ProductListComponent;
import com.torlanix.shopapp.theme.component.ProductSaleComponent;
import com.torlanix.shopapp.theme.component.SaleComponent;
import com.torlanix.theme.data.ThemeContentData;

public abstract class ThemeItemFactory {

	// Type handed to every theme data object the factories create.
	protected int baseType;

	/**
	 * Every factory construction calls AppConfig.init() before setting baseType, so creating
	 * several factories repeats that initialisation call.
	 */
	public ThemeItemFactory() {
		AppConfig.init();
		baseType = 1327;
	}

	/**
	 * Returns an item for non-indexed components, or null from factories that only support
	 * createIndexedItem.
	 */
	public abstract ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout);

	/**
	 * Returns an item whose position is index, or null from factories that only support
	 * createItem.
	 */
	public abstract ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index);

	public static final class ImageItemFactory extends ThemeItemFactory {

		@Override
		public ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout) {
			// Each call creates its own ThemeContentData, so two items built from the same layout
			// do not share a data object.
			ThemeContentData data = new ThemeContentData(baseType, "", layout);
			ImageComponent imageComponent = new ImageComponent(component);
			return new ImageItem(data, imageComponent);
		}

		@Override
		public ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index) {
			// Null signals that image components have no indexed form, so callers use createItem
			// instead.
			return null;
		}

	}

	public static final class BrandItemFactory extends ThemeItemFactory {

		@Override
		public ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout) {
			ThemeContentData data = new ThemeContentData(baseType, "", layout);
			BrandComponent brandComponent = new BrandComponent(component);
			return new BrandItem(data, brandComponent);
		}

		@Override
		public ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index) {
			return null;
		}

	}

	public static final class SaleItemFactory extends ThemeItemFactory {

		@Override
		public ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout) {
			ThemeContentData data = new ThemeContentData(baseType, "", layout);
			SaleComponent saleComponent = new SaleComponent(component);
			return new SaleItem(data, saleComponent);
		}

		@Override
		public ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index) {
			return null;
		}

	}

	public static final class ProductSaleItemFactory extends ThemeItemFactory {

		@Override
		public ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout) {
			// Null here means product sale items are built only through createIndexedItem.
			return null;
		}

		@Override
		public ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index) {
			ThemeContentData data = new ThemeContentData(baseType, "", layout);
			ProductSaleComponent productSaleComponent = new ProductSaleComponent(component);
			// The index becomes the item's position unchanged; for example, index 2 yields
			// position 2.
			return new ProductSaleItem(data, productSaleComponent, index);
		}

	}

	public static final class ProductGridItemFactory extends ThemeItemFactory {

		@Override
		public ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout) {
			return null;
		}

		@Override
		public ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index) {
			ThemeContentData data = new ThemeContentData(baseType, "", layout);
			ProductGridComponent productGridComponent = new ProductGridComponent(component);
			return new ProductGridItem(data, productGridComponent, index);
		}

	}

	public static final class ProductListItemFactory extends ThemeItemFactory {

		@Override
		public ThemeItem createItem(ShopHomeTemplateComponent component, LayoutTemplateData layout) {
			return null;
		}

		@Override
		public ThemeItem createIndexedItem(ShopHomeTemplateComponent component, LayoutTemplateData layout, int index) {
			ThemeContentData data = new ThemeContentData(baseType, "", layout);
			ProductListComponent productListComponent = new ProductListComponent(component);
			return new ProductListItem(data, productListComponent, index);
		}

	}

}
