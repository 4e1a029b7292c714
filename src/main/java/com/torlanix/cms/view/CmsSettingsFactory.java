/*
 * Supplies the CmsPageRepo from CmsFactory.createDefaults. The static method and get share that
 * path, and both fail with a NullPointerException if it returns null.
 */
package com.torlanix.cms.view;

import com.torlanix.cms.CmsPageRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CmsSettingsFactory implements Factory {
    private static final CmsSettingsFactory INSTANCE = new CmsSettingsFactory();

    public static CmsPageRepo provideCmsSettings() {
        return Preconditions.checkNotNull(
                CmsFactory.createDefaults(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideCmsSettings();
    }
}
