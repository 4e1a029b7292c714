package com.torlanix.base.views.common;

import android.view.View;
import android.view.WindowManager;

public final class FloatingView {

    public View view;

    public void remove(WindowManager windowManager) {
        // remove the dialog View if already created
        if (view != null) {

            // dismiss
            if (view.getParent() != null) {
                // Removed only when attached; once view is null, further calls do nothing.
                windowManager.removeView(view);
            }

            // reset
            view = null;
        }
    }
}
