/*
 * Builds a RecommendationPresenter for Dagger. Each get() takes a repository from the injected
 * provider, wraps it in a new presenter and checks the result is not null, using the standard
 * @Provides message.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.home.RecommendationPresenter;
import com.torlanix.module.infomodule.ui.home.RecommendationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationPresenterFactory implements Factory<RecommendationPresenter> {
    private final RecommendationModule module;
    private final Provider<RecommendationRepository> repositoryProvider;

    public RecommendationPresenterFactory(RecommendationModule module, Provider<RecommendationRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final RecommendationPresenter get() {
        RecommendationModule recommendationModule = this.module;
        // Whether this gives a new or a shared repository depends on the provider passed in; the
        // presenter keeps whichever one it receives.
        RecommendationRepository repository = (RecommendationRepository) this.repositoryProvider.get();
        return (RecommendationPresenter) Preconditions.checkNotNull(new RecommendationPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
