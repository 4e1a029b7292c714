/*
 * Click listener that takes a FloatingView out of the given WindowManager. Because
 * FloatingView.remove checks for a missing view and a missing parent, repeated clicks after the
 * first do nothing.
 */
package com.torlanix.base.views.common;

import android.view.View;
import android.view.WindowManager;

public final class DismissClickListener implements View.OnClickListener {

    final FloatingView floatingView;
    final WindowManager windowManager;

    public DismissClickListener(final FloatingView floatingView, final WindowManager windowManager) {
        this.floatingView = floatingView;
        this.windowManager = windowManager;
    }

    @Override
    public final void onClick(View v) {
        floatingView.remove(windowManager);
    }
}
