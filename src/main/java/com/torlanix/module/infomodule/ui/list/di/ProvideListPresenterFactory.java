/*
 * Dagger factory. Each get asks the repository provider for a ListRepository and wraps it in a new
 * ListPresenter, so presenters share a repository only if that provider hands back the same one.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.list.ListPresenter;
import com.torlanix.module.infomodule.ui.list.ListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ListPresenter around a repository from the provider.
 */
public final class ProvideListPresenterFactory implements Factory<ListPresenter> {
    private final InfoListModule module;
    private final Provider<ListRepository> repositoryProvider;

    public ProvideListPresenterFactory(InfoListModule module, Provider<ListRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final ListPresenter get() {
        // The repository is fetched at get time, not at construction, so each presenter gets
        // whatever the provider gives at that moment.
        return Preconditions.checkNotNull(new ListPresenter(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
