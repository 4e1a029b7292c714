/*
 * Launches WebViewContentActivity with the same extras as the content-fragment launcher: the
 * target class's name as a string and an optional nested arguments bundle. forTarget sets the
 * target and the redirect action. arguments is a public field to fill before init, which builds
 * the intent, shows a low-memory toast when needed and starts the activity.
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
import com.torlanix.web.WebViewContentActivity;

public final class WebViewLauncher implements AppConfig {

	/**
	 * These three strings equal the ones in ContentFragmentLauncher, so both intents have one
	 * shape.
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

	public static final WebViewLauncher forTarget(Class<?> targetClass)
	{
		WebViewLauncher launcher = new WebViewLauncher();
		launcher.targetClass = targetClass;
		launcher.action = ACTION_REDIRECT;
		return launcher;
	}

	@Override
	public void init(Context context) {
		Intent intent = new Intent(context, WebViewContentActivity.class);
		if (targetClass != null)
		{
			intent.putExtra(EXTRA_TARGET_TO_REDIRECT, targetClass.getName());
		}
		if (arguments != null)
		{
			// Stored as a single nested Bundle extra, not merged into the intent's own extras.
			intent.putExtra(EXTRA_TARGET_ARGUMENTS, arguments);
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

		if (MemoryUtils.isLowMemory())
		{
			ExternalLinks.releaseMemory(context);
			Toast.makeText(context, context.getString(AppResources.StringIds.low_memory), Toast.LENGTH_SHORT).show();
		}
		// Uses startActivity, not startActivityForResult, so no result comes back to the caller.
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
