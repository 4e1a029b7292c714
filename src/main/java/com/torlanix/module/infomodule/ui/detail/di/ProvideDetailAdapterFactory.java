/*
 * Factory that builds a new InfoModuleDetailAdapter on each get call.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDetailAdapterFactory implements Factory {

    private final InfoDetailModule module;

    public ProvideDetailAdapterFactory(InfoDetailModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        InfoDetailModule module = this.module;
        // A freshly constructed adapter is never null, so the not-null check always passes.
        return Preconditions.checkNotNull(new InfoModuleDetailAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
