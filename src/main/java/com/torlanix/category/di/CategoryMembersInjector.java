/*
 * Fills a CategoryFragment's presenter field from a CategoryModule. Each call to injectMembers
 * builds a new CategorySalePagePresenter from the module's listener, category id and filter. It
 * also passes the shop id read from the NyConfig singleton at that moment, a fresh
 * SalePageListRequests and CategoryModule.isLoggedIn().
 */
package com.torlanix.category.di;

import com.torlanix.base.config.NyConfig;
import com.torlanix.category.CategoryFragment;
import com.torlanix.category.salepage.CategorySalePagePresenter;

public final class CategoryMembersInjector implements MembersInjector {
    private final CategoryModule module;

    public CategoryMembersInjector(CategoryModule module, byte marker) {
        this(module);
    }

    private CategoryMembersInjector(CategoryModule module) {
        this.module = module;
    }

    @Override
    public final void injectMembers(CategoryFragment instance) {
        // Throws a NullPointerException when the module holds no listener, before any presenter is
        // assigned.
        instance.presenter = new CategorySalePagePresenter(CategoryBuilderFactory.provideBuilder(module), NyConfig.getInstance().shopId,
                module.categoryId, module.filter, CategoryDataFactory.provideCategoryData(module), CategoryModule.isLoggedIn());
    }

    static public final class Builder {
        public CategoryModule module;

        public Builder(byte marker) {
            this();
        }

        private Builder() {
        }
    }
}
