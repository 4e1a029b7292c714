/*
 * Builds a RecommendationRepository for Dagger. Each get() asks the provider for the
 * ApiRequestManager, which in this subcomponent is the instance given to the builder's apiClient,
 * and wraps it in a new repository.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.home.RecommendationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationRepositoryFactory implements Factory<RecommendationRepository> {
    private final RecommendationModule module;
    private final Provider<ApiRequestManager> apiClientProvider;

    public RecommendationRepositoryFactory(RecommendationModule module, Provider<ApiRequestManager> apiClientProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public final RecommendationRepository get() {
        RecommendationModule recommendationModule = this.module;
        // The repository keeps this manager, and the fragment later clears that manager's
        // disposables in onStop.
        ApiRequestManager apiRequestManager = (ApiRequestManager) this.apiClientProvider.get();
        return (RecommendationRepository) Preconditions.checkNotNull(new RecommendationRepository(apiRequestManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
