/*
 * Turns a CmsPagePresenter into the contract's CmsPresenter through CmsFactory.asCmsView, either
 * statically or from the injected Provider in get.
 */
package com.torlanix.cms.view;

import com.torlanix.cms.CmsContract;
import com.torlanix.cms.CmsPagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmsPresenterFactory implements Factory {
    private Provider<CmsPagePresenter> provider;

    public CmsPresenterFactory(Provider<CmsPagePresenter> provider) {
        this.provider = provider;
    }

    /**
     * A null result from asCmsView raises a NullPointerException with this message instead of
     * reaching the view.
     */
    public static CmsContract.CmsPresenter provideCmsPresenter(CmsPagePresenter pCmsPresenter) {
        return Preconditions.checkNotNull(CmsFactory.asCmsView(pCmsPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideCmsPresenter(provider.get());
    }
}
