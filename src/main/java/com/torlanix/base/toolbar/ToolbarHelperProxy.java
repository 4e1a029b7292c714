/*
 * Lazily created shared ToolbarHelper whose two methods pass their arguments unchanged to the
 * public delegate, which must be assigned before either is called.
 */
package com.torlanix.base.toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class ToolbarHelperProxy implements ToolbarHelper {

    public ToolbarHelper delegate;
    private static volatile ToolbarHelperProxy instance = null;

    /**
     * Returns the shared proxy, created lazily.
     */
    public static ToolbarHelperProxy getInstance() {
        // The first check skips locking once the instance exists; the locked recheck keeps
        // concurrent first calls from creating two instances.
        if (instance == null) {
            synchronized (ToolbarHelperProxy.class) {
                if (instance == null) {
                    instance = new ToolbarHelperProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public final void positionView(View view, int x, int y) {
        delegate.positionView(view, x, y);
    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        delegate.setupToolbar(toolbar);
    }
}
