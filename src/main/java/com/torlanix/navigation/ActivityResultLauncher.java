/*
 * Launches activityClass for a result, so the calling Activity gets the reply under requestCode.
 * The intent is built the same way as in the plain launcher: extras are merged in, and the flag,
 * animation and action fields apply only when they differ from their defaults. A low-memory check
 * may show a toast first. Only activityClass, extras and requestCode are public here.
 */
package com.torlanix.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torlanix.AppResources;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.utils.MemoryUtils;
import com.torlanix.helper.ExternalLinks;

/**
 * Used for launching an activity for result.
 */
public final class ActivityResultLauncher implements AppConfig {

    public Class<? extends Activity> activityClass;
    private String action;
    public Bundle extras = null;
    private int flags = -1;

    private int enterAnim = -1;
    private int exitAnim = -1;
    private boolean isConsumed = false;

    /**
     * The request code for {@link Activity#startActivityForResult(Intent, int)}
     */
    public int requestCode;

    @Override
    public void init(Context context) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }

        if (flags != -1) {
            intent.setFlags(flags);
        }

        if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }

        if (action != null) {
            intent.setAction(action);
        }

        if (MemoryUtils.isLowMemory()) {
            ExternalLinks.releaseMemory(context);
            Toast.makeText(context, context.getText(AppResources.StringIds.low_memory), Toast.LENGTH_SHORT).show();
        }
        // context must be an Activity, or this cast throws ClassCastException after the low-memory
        // toast may already have appeared.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isEnabled() {
        return this.isConsumed;
    }

    @Override
    public AppConfig setEnabled(boolean state) {
        this.isConsumed = true;
        return this;
    }
}
