/*
 * Supplies CmsPreferences from CmsFactory.getBaseConfig, both statically and through get. Both
 * throw a NullPointerException if that call returns null.
 */
package com.torlanix.cms.view;

import com.torlanix.base.config.CmsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUtilsFactory implements Factory {
    private static final ProvideUtilsFactory INSTANCE = new ProvideUtilsFactory();

    public static CmsPreferences provideUtils() {
        return Preconditions.checkNotNull(
                CmsFactory.getBaseConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideUtils();
    }
}
