/*
 * Dagger-style factory for SalePageListRequests. Both paths end in CategoryModule's static
 * provideCategoryData, so each call returns a new instance, which is checked for null before it is
 * returned.
 */
package com.torlanix.category.di;

import com.torlanix.category.salepage.SalePageListRequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryDataFactory implements Factory {
    private CategoryModule module;

    public static SalePageListRequests provideCategoryData(CategoryModule instance) {
        return Preconditions.checkNotNull(CategoryModule.provideCategoryData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public final Object get() {
        return provideCategoryData(module);
    }
}
