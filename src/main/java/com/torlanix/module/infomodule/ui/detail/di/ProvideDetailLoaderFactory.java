/*
 * Factory that, on each get call, takes an ApiRequestManager from its provider and wraps it in a
 * new InfoModuleDetailLoader.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDetailLoaderFactory implements Factory {

    private final InfoDetailModule module;
    private final Provider<ApiRequestManager> loaderProvider;

    public ProvideDetailLoaderFactory(InfoDetailModule module,
                                      Provider<ApiRequestManager> loaderProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public final Object get() {
        InfoDetailModule module = this.module;
        // The provider is asked on every call, so whether loaders share one request manager
        // depends on how that provider is scoped.
        ApiRequestManager apiService = loaderProvider.get();
        return Preconditions.checkNotNull(new InfoModuleDetailLoader(apiService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
