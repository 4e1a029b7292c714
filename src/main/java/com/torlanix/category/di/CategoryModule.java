/*
 * Holds the values a category page is built from, as package-private fields that the factories and
 * the injector in this package read. It also offers static providers for list requests and for the
 * isLoggedIn flag.
 */
package com.torlanix.category.di;

import com.torlanix.base.config.CmsPreferences;
import com.torlanix.category.CategoryInfo;
import com.torlanix.category.salepage.CategoryContract;
import com.torlanix.category.salepage.SalePageListRequests;

public class CategoryModule {
    CategoryContract.Listener builder;
    int categoryId;
    int sortType;
    CategoryInfo filter;

    public CategoryModule(CategoryContract.Listener builder, int categoryId, int sortType, CategoryInfo filter) {
        this.builder = builder;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.filter = filter;
    }

    static public SalePageListRequests provideCategoryData() {
        return new SalePageListRequests();
    }

    /**
     * Reads CmsPreferences on every call, so the result reflects the setting at the time of the
     * call.
     */
    static public boolean isLoggedIn() {
        return CmsPreferences.getInstance().isConfigEnabled();
    }
}
