/*
 * Wraps a product Category as an expandable sidebar entry and builds its whole subtree eagerly in
 * the constructor. When the category has a child list, each child becomes a nested
 * CategorySideBarItem, headed by a synthetic "all" entry that points at the parent's own category
 * id; a category without a child list is a leaf with a null next list. Tapping any entry yields a
 * fresh bundle with the category id, the Shop type and history mode off, and its analytics label
 * is the category name.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ShopType;
import com.torlanix.data.model.category.Category;

import java.util.ArrayList;
import java.util.List;

public final class CategorySideBarItem implements SideBarItem {

	private List<CategorySideBarItem> nextItems;
    public Category category;
    private String name;
    private ArrayList<Category> childCategories;
    private boolean expanded;
    private String badge;

	public CategorySideBarItem(Category category) {

        this.category = category;

        this.name = category.getName();

        // A non-null but empty child list still produces a next list holding only the "all" entry;
        // for example three children give four entries, with the "all" entry first.
        if (this.category.getChildList() != null) {
        	this.childCategories = new ArrayList<>();
            this.childCategories = this.category.getChildList();

            this.nextItems = new ArrayList<>();


            // The synthetic entry has a null child list, so its own recursive construction stops
            // at once, and it reuses the parent's id so it opens the parent category.
            Category newCategory = new Category();
            newCategory.setChildList(null);
            newCategory.setSort(this.category.getSort());
            newCategory.setParent(false);
            newCategory.setCount(this.category.getCount());
            newCategory.setCategoryId(this.category.getCategoryId());
            newCategory.setName(TorlaNixApp.application.getString(AppResources.StringIds.sidebar_item_category_all));

            this.nextItems.add(new CategorySideBarItem(newCategory));

            for (Category category1 : this.category.getChildList()) {
            	this.nextItems.add(new CategorySideBarItem(category1));
            }
        }
	}

	@Override
	public final String getSideBarTitle() {
		return name;
	}

    @Override
    public final int getDrawable() {
        return 0;
    }

	@Override
	public final String getNavigateName() {
        return "com.torlanix.category.CategoryFragment";
	}

	@Override
	public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.categoryId", category.getCategoryId());
        bundle.putSerializable("com.torlanix.extra.categoryType", ShopType.Shop);
        bundle.putBoolean("com.torlanix.extra.historyMode", false);

        return bundle;
	}

	@Override
	public final void setExpend(boolean isExpend) {
		this.expanded = isExpend;
	}

	@Override
	public final List<? extends SideBarItem> getNextList() {
		return nextItems;
	}

	@Override
	public final boolean getExpend() {
		return expanded;
	}

	@Override
	public final GaTrackingData getGa() {
		return new GaTrackingData(TorlaNixApp.application.getString(AppResources.StringIds.ga_sidebar_action_product_category), name);
	}

	@Override
	public final String getBadge() {
		return badge;
	}

	@Override
	public final void setBadge(String value) {
		this.badge = value;
	}
}
