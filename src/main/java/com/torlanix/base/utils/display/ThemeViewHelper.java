package com.torlanix.base.utils.display;

import android.view.View;

import com.torlanix.base.toolbar.ToolbarHelperProxy;

public final class ThemeViewHelper {

    /**
     * Passes the view and both values on to the toolbar helper.
     */
    public static void applyTint(View view, int color, int colorRegex) {
        // The third argument is passed through unchanged; this class does not read or check either
        // int.
        ToolbarHelperProxy.getInstance().positionView(view, color, colorRegex);
    }
}
