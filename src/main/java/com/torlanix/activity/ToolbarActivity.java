/*
 * Base activity that controls how the toolbar title appears. The toolbar's own title is kept
 * empty, and title text goes through ActionBarHelper as a custom view. It also flushes analytics
 * when the activity stops and offers a static screen-tracking call.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.torlanix.R;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.views.common.ActionBarHelper;

public abstract class ToolbarActivity extends NetworkAwareActivity {
    ActionBarHelper toolbarHelper = new ActionBarHelper();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @CallSuper
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        // A toolbar that arrives with any title other than an empty one or the app name is
        // rejected with IllegalStateException, so titles must go through setActionBarTitle.
        if (toolbar != null && !TextUtils.isEmpty(toolbar.getTitle())
                && !toolbar.getTitle().equals(getString(R.string.app_name))) {
            throw new IllegalStateException("Use setActionBarTitle() instead");
        }

        if (toolbar != null) {
            // Clearing the built-in title keeps it from showing next to the custom title view.
            toolbar.setTitle("");
        }

        super.setSupportActionBar(toolbar);
    }

    public final void setActionBarTitle(@NonNull String title)
    {
        // Needs an action bar, normally installed through setSupportActionBar, or
        // getSupportActionBar returns null. Passing only DISPLAY_SHOW_CUSTOM replaces every other
        // display flag, so the built-in title and home flags are turned off.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        ActionBarHelper.setTitle(title, this);
    }

    public final void setActionBarTitleRes(@StringRes int resId) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        ActionBarHelper.setTitle(getString(resId), this);
    }

    public void setActionBarWithCustomView(View customView)
    {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        ActionBarHelper.setCustomView(customView, this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pending analytics events are flushed each time the activity stops.
        AnalyticsProxy.getInstance().flush();
    }

    public static void trackEvent(final String screenViewName)
    {
	    AnalyticsProxy.getInstance().trackScreen(screenViewName);
    }
}
