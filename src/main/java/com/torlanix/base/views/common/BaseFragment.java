/*
 * Base for fragments that hold their AppCompatActivity from attach to detach and use it to drive
 * the action bar. Titles go through ActionBarHelper, elevation is set on each resume, and
 * analytics are flushed on each stop. The several title-setting names all route to one guarded
 * setTitle. A static helper sets up a toolbar and tints its overflow icon with the theme colour.
 */
package com.torlanix.base.views.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.torlanix.base.R;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.toolbar.ToolbarHelperProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "a";
    public AppCompatActivity activity;
    protected ActionBarHelper actionBarHelper = new ActionBarHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the elevation is set again whenever this fragment comes back to
        // the foreground.
        ElevationLevel elevationLevel = getElevationLevel();
        ElevationLevel.setActionBarElevation(activity, elevationLevel);
    }

    /**
     * Nested fragments leave the action bar elevation to their parent; top-level ones use
     * LevelOne. Subclasses may override this.
     */
    protected ElevationLevel getElevationLevel() {
        if (getParentFragment() != null) {
            return ElevationLevel.DontChange;
        }

        return ElevationLevel.LevelOne;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending analytics events are flushed whenever a fragment stops, not only when it is
        // destroyed.
        AnalyticsProxy.getInstance().flush();
    }

    public static void trackScreen(String info) {
        AnalyticsProxy.getInstance().trackScreen(info);
    }

    @Override
    public void onAttach(Activity activity) {
        // Fails fast at attach time, so later code can rely on activity being an AppCompatActivity
        // while attached.
        if (activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
        } else {
            throw new IllegalStateException(getClass().getSimpleName() + " must be attached to a AppCompatActivity.");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // activity is null from here on, which is why setTitle checks it and setCustomView checks
        // isAdded. A fragment being created is attached but may not count as added yet.
        this.activity = null;
        super.onDetach();
    }

    public final void setTitle(@NonNull String title) {
        // Does nothing after detach, when activity has been cleared.
        if (activity != null) {
            ActionBarHelper.setTitle(title, activity);
        }
    }

    public final void setTitle(@StringRes int title) {
        if (activity != null) {
            ActionBarHelper.setTitle(activity.getString(title), activity);
        }
    }

    /**
     * Other names under which subclasses set the title; each is setTitle.
     */
    public final void setActionBarTitle(@NonNull String title) {
        setTitle(title);
    }

    public final void setActionBarTitle(@StringRes int title) {
        setTitle(title);
    }

    public final void setActionBarTitleRes(@StringRes int title) {
        setTitle(title);
    }

    public final void setTitleRes(@StringRes int title) {
        setTitle(title);
    }

    /**
     * Guarded by isAdded rather than a null check; see the note in onDetach.
     */
    public final void setCustomView(View customView) {
        if (isAdded()) {
            ActionBarHelper.setCustomView(customView, activity);
        }
    }

    /**
     * The generic toolbar setup runs first, then the overflow icon is re-tinted with the header
     * link colour.
     */
    protected static void setupToolbar(@Nullable Toolbar toolbar) {
        // call generic setup-toolbar method
        ToolbarHelperProxy.getInstance().setupToolbar(toolbar);

        // customize overflow icon
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            // The icon is wrapped for compat tinting and mutated, so the tint is not shared with
            // other users of the same drawable.
            overflowIcon = DrawableCompat.wrap(overflowIcon);
            DrawableCompat.setTint(overflowIcon.mutate(),
                    CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalHeaderLinkFontColor(),
                            R.color.default_sub_theme_color));
            toolbar.setOverflowIcon(overflowIcon);
        }
    }
}
