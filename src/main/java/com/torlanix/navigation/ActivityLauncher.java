/*
 * Starts an activity from public fields that the caller fills in before calling init.
 * activityClass names the explicit target, extras are merged into the intent, flags replace the
 * intent's flags, and action is set when it is non-null. When memory is low, init shows a toast
 * before launching. isEnabled reports the consumed flag that setEnabled sets.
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
 * A standard way to launch Activity
 */
@SuppressWarnings("WeakerAccess")
public final class ActivityLauncher implements AppConfig
{
    public Class<? extends Activity> activityClass;
    public String action;
    public Bundle extras = null;
    /**
     * -1 means leave the intent's flags alone, because setFlags would replace them all.
     */
    public int flags = -1;

    private boolean isConsumed = false;
	private int enterAnim = -1;
	private int exitAnim = -1;

    @Override
	public void init(Context context)
    {
    	Intent intent = new Intent(context, activityClass);
		if (extras != null)
		{
			intent.putExtras(extras);
		}

		if (flags != -1)
		{
			intent.setFlags(flags);
		}

		if (enterAnim != -1 && exitAnim != -1 && context instanceof Activity)
		{
			((Activity) context).overridePendingTransition(enterAnim, exitAnim);
		}

		if (action != null)
		{
			intent.setAction(action);
		}

        // This branch only adds a release call and a short toast; the launch below still happens.
        if (MemoryUtils.isLowMemory())
        {
            ExternalLinks.releaseMemory(context);
            Toast.makeText(context, context.getString(AppResources.StringIds.low_memory), Toast.LENGTH_SHORT).show();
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
}
