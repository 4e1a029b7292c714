/*
 * Opens ContentFragmentHolderActivity and passes it a target class name and an arguments bundle as
 * intent extras. forTarget is the only place that sets the target class and the redirect action.
 * Callers attach arguments through setArguments or the public field, then call init, which runs
 * the launch after an optional low-memory toast.
 */
package com.torlanix.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torlanix.AppResources;
import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.utils.MemoryUtils;
import com.torlanix.helper.ExternalLinks;

/**
 * Starts the content fragment holder activity with the given target fragment.
 */
public final class ContentFragmentLauncher implements AppConfig {
    /**
     * The same keys and action string appear in WebViewLauncher, so both launchers build intents
     * of the same shape.
     */
    private static final String EXTRA_TARGET_TO_REDIRECT = "com.torlanix.extra.targetName";
    private static final String EXTRA_TARGET_ARGUMENTS = "com.torlanix.extra.targetArguments";
    private static final String ACTION_REDIRECT = "com.torlanix.CONTENT_REDIRECT";

    private Class<?> targetClass;
    private String action;
    public Bundle arguments = null;
    private int flags = -1;

    private int enterAnim = -1;
    private int exitAnim = -1;

    private boolean isConsumed = false;

    /**
     * A launcher made with new has no target and no action, so its intent carries neither the name
     * extra nor the action.
     */
    public static final ContentFragmentLauncher forTarget(Class<?> targetClass) {
        ContentFragmentLauncher launcher = new ContentFragmentLauncher();
        launcher.targetClass = targetClass;
        launcher.action = ACTION_REDIRECT;
        return launcher;
    }

    @Override
    public void init(Context context) {
        Intent intent = new Intent(context, ContentFragmentHolderActivity.class);
        if (targetClass != null) {
            // Only the class name travels, as a string, not the Class object.
            intent.putExtra(EXTRA_TARGET_TO_REDIRECT, targetClass.getName());
        }
        if (arguments != null) {
            // putExtra with a Bundle stores it as one nested extra, unlike putExtras, which merges
            // its entries into the intent's top level.
            intent.putExtra(EXTRA_TARGET_ARGUMENTS, arguments);
        }
        if (flags != -1) {
            intent.setFlags(flags);
        }

        if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }

        // The intent already names its component, so the action rides along but does not choose
        // the activity.
        if (action != null) {
            intent.setAction(action);
        }

        if (MemoryUtils.isLowMemory()) {
            ExternalLinks.releaseMemory(context);
            Toast.makeText(context, context.getText(AppResources.StringIds.low_memory), Toast.LENGTH_SHORT)
                    .show();
        }
        context.startActivity(intent);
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

    public final ContentFragmentLauncher setArguments(Bundle args) {
        arguments = args;
        return this;
    }
}
