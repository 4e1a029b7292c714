/*
 * Keeps one banner view and, on dismiss, removes it from the given WindowManager and forgets it.
 */
package com.torlanix.base.views.snackbar;

import android.view.View;
import android.view.WindowManager;

/**
 * Holds the offline banner view that NetworkAwareActivity adds to the window.
 */
public final class NetworkSnackbar {

    public View snackbarView;

    /**
     * Removes the banner from the window if it is showing.
     */
    public final void dismiss(WindowManager windowManager) {
        // getParent is non-null only while the view is attached, so a banner that isn't showing
        // isn't removed.
        if (snackbarView != null && snackbarView.getParent() != null) {
            windowManager.removeView(snackbarView);
        }
        // Cleared either way, so a second dismiss does nothing.
        snackbarView = null;
    }
}
