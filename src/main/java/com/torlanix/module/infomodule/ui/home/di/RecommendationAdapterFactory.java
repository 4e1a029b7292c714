/*
 * Supplies a new RecommendationAdapter on each get() call and passes it through Dagger's
 * Preconditions.checkNotNull with the standard message for a non-@Nullable @Provides method.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.RecommendationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationAdapterFactory implements Factory<RecommendationAdapter> {
    private final RecommendationModule module;

    public RecommendationAdapterFactory(RecommendationModule module) {
        this.module = module;
    }

    @Override
    public final RecommendationAdapter get() {
        RecommendationModule recommendationModule = this.module;
        return (RecommendationAdapter) Preconditions.checkNotNull(new RecommendationAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
