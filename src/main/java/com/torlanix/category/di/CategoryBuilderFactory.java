/*
 * Dagger-style factory that hands out the listener stored in a CategoryModule. provideBuilder
 * throws a NullPointerException with the given message when that field is null, and get delegates
 * to provideBuilder with the held module.
 */
package com.torlanix.category.di;

import com.torlanix.category.salepage.CategoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryBuilderFactory implements Factory {
    private CategoryModule module;

    public CategoryBuilderFactory(CategoryModule module) {
        this.module = module;
    }

    public static CategoryContract.Listener provideBuilder(CategoryModule instance) {
        return Preconditions.checkNotNull(instance.builder, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public final Object get() {
        return provideBuilder(module);
    }
}
