/*
 * Dagger factory. Each get asks the api client provider, which the component builder's
 * setRetrofitApi binding feeds, for a client and wraps it in a new ListRepository.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.list.ListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ListRepository around the api client bound in the component builder.
 */
public final class ProvideListRepositoryFactory implements Factory<ListRepository> {
    private final InfoListModule module;
    private final Provider<ApiRequestManager> apiClientProvider;

    public ProvideListRepositoryFactory(InfoListModule module, Provider<ApiRequestManager> apiClientProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public final ListRepository get() {
        // The client is fetched at get time, not at construction; a new repository is built on
        // every call, and none is cached.
        return Preconditions.checkNotNull(new ListRepository(apiClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
