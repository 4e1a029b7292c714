/*
 * Dagger factory for the list screen's adapter. The module is stored, but get builds the adapter
 * directly.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.RecommendationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives a new RecommendationAdapter, the list's adapter too, on every get.
 */
public final class ProvideListAdapterFactory implements Factory<RecommendationAdapter> {
    private final InfoListModule module;

    public ProvideListAdapterFactory(InfoListModule module) {
        this.module = module;
    }

    @Override
    public final RecommendationAdapter get() {
        // Each call builds a new adapter and nothing is cached. checkNotNull would throw a
        // NullPointerException with the message below if the value were null.
        return Preconditions.checkNotNull(new RecommendationAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
