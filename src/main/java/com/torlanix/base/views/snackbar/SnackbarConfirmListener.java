/*
 * Keeps the banner and the window manager it was added to, and on any tap passes that manager to
 * dismiss, which removes and forgets the view.
 */
package com.torlanix.base.views.snackbar;

import android.view.View;
import android.view.WindowManager;

/**
 * The banner's confirm button: closes the banner.
 */
public final class SnackbarConfirmListener implements View.OnClickListener {

    final NetworkSnackbar snackbar;
    final WindowManager windowManager;

    public SnackbarConfirmListener(NetworkSnackbar snackbar, WindowManager windowManager) {
        this.snackbar = snackbar;
        this.windowManager = windowManager;
    }

    @Override
    public final void onClick(View v) {
        snackbar.dismiss(windowManager);
    }
}
