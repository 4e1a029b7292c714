/*
 * Builds a CmsView that, on render, puts together a new CmsPagePresenter and installs it on the
 * target view. The nested Builder collects a page type, a page name and a contract listener. build
 * checks that the page type and listener were set. render then combines those stored values with
 * the version, settings and utilities from the sibling factories, passes the presenter through
 * CmsPresenterFactory, and writes the result to the view's cmsPresenter field.
 */
package com.torlanix.cms.view;

import com.torlanix.cms.CmsContract;
import com.torlanix.cms.CmsPagePresenter;
import com.torlanix.cms.CmsPageType;
import com.torlanix.cms.CmsView3;

import dagger.internal.Preconditions;

public final class CmsComponent implements CmsView {
    private final CmsPageType dataSource;
    private final String pageName;
    private final CmsContract.CmsView listener;

    CmsComponent(CmsPageType dataSource, String pageName, CmsContract.CmsView listener, byte b) {
        this(dataSource, pageName, listener);
    }

    private CmsComponent(CmsPageType dataSource, String pageName, CmsContract.CmsView listener) {
        this.dataSource = dataSource;
        this.pageName = pageName;
        this.listener = listener;
    }

    /**
     * The builder's fields stay unset until the with- methods run, so build must be called last.
     */
    public static CmsView.CmsViewBuilder builder() {
        return new Builder((byte) 0);
    }

    @Override
    public final void render(CmsView3 view) {
        // Each call builds a fresh presenter, so rendering twice replaces the earlier one on the
        // view.
        view.cmsPresenter = CmsPresenterFactory.provideCmsPresenter(
                new CmsPagePresenter(CmsFactory.getCmsVersion(), dataSource, pageName,
                        CmsSettingsFactory.provideCmsSettings(), listener, ProvideUtilsFactory.provideUtils()));
    }

    static final class Builder implements CmsView.CmsViewBuilder {
        private CmsPageType dataSource;
        private String pageName;
        private CmsContract.CmsView listener;

        private Builder() {
        }

        Builder(byte b) {
            this();
        }

        @Override
        public final CmsView build() {
            // Throws IllegalStateException when the page type or listener is missing; pageName is
            // not checked and may stay null.
            Preconditions.checkBuilderRequirement(dataSource, CmsPageType.class);
            Preconditions.checkBuilderRequirement(listener, CmsContract.CmsView.class);
            return new CmsComponent(dataSource, pageName, listener, (byte) 0);
        }

        @Override
        public final CmsView.CmsViewBuilder withSource(CmsContract.CmsView pListener) {
            // withSource stores the listener and withListener stores the page type; both reject
            // null at once with a NullPointerException.
            this.listener = Preconditions.checkNotNull(pListener);
            return this;
        }

        @Override
        public final CmsView.CmsViewBuilder withKey(String pPageName) {
            this.pageName = pPageName;
            return this;
        }

        @Override
        public final CmsView.CmsViewBuilder withListener(CmsPageType pDataSource) {
            this.dataSource = Preconditions.checkNotNull(pDataSource);
            return this;
        }
    }
}
