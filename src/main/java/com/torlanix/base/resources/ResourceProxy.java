/*
 * One lazily created shared ResourceProxy whose getters each forward straight to the public
 * delegate, so callers such as ShoppingCartActionProvider fetch Resources through
 * ResourceProxy.getInstance() without knowing the concrete provider. Each getter dereferences
 * delegate, so it must be assigned before any getter runs.
 */
package com.torlanix.base.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torlanix.data.DataManager;

/**
 * A proxy that forwards every resource request to its delegate.
 */
public class ResourceProxy implements ResourceProvider {

    public ResourceProvider delegate;
    private static volatile ResourceProxy instance = null;

    /**
     * Returns the shared proxy, created lazily.
     */
    public static ResourceProxy getInstance() {
        // The volatile field plus a second check under the class lock ensures that only one
        // instance is created across threads.
        if (instance == null) {
            synchronized (ResourceProxy.class) {
                if (instance == null) {
                    instance = new ResourceProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getAppName() {
        return delegate.getAppName();
    }

    @Override
    public final Context getContext() {
        return delegate.getContext();
    }

    @Override
    public final Resources getResources() {
        return delegate.getResources();
    }

    @Override
    public final DataManager getSettings() {
        return delegate.getSettings();
    }

    @Override
    public final Drawable getIcon() {
        return delegate.getIcon();
    }
}
