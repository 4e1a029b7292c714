/*
 * Factory that, on each get call, takes a loader from presenterProvider and builds a new
 * InfoDetailPresenter around it, which links the loader to the presenter.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.module.infomodule.ui.detail.InfoDetailPresenter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDetailPresenterFactory implements Factory {

    private final InfoDetailModule module;
    private final Provider<InfoModuleDetailLoader> presenterProvider;

    public ProvideDetailPresenterFactory(InfoDetailModule module,
                                         Provider<InfoModuleDetailLoader> presenter) {
        this.module = module;
        this.presenterProvider = presenter;
    }

    @Override
    public final Object get() {
        InfoDetailModule module = this.module;
        InfoModuleDetailLoader presenter = presenterProvider.get();
        // A newly constructed presenter is never null, so checkNotNull just returns it.
        return Preconditions.checkNotNull(new InfoDetailPresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
