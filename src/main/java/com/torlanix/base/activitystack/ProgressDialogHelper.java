package com.torlanix.base.activitystack;

import android.app.Activity;
import android.view.WindowManager;

/**
 * A helper class to adjust the screen brightness of an activity's window.
 */
public final class ProgressDialogHelper {
    private Activity activity;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final void setMaxBrightness() {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes(); //Get the attributes of the current window to p
        // 1F is full brightness, overriding the user's setting for this window only.
        p.screenBrightness = 1F;
        // A change to the attributes takes effect only once they are set back on the window.
        activity.getWindow().setAttributes(p);
    }

    public final void resetBrightness() {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes(); //Get the attributes of the current window to p
        // -1 removes the override, so the window follows the system brightness again.
        p.screenBrightness =  -1;
        activity.getWindow().setAttributes(p);
    }
}
