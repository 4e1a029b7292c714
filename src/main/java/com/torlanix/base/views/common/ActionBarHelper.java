/*
 * Replaces a support action bar's standard title with a custom view. It either builds a
 * single-line, end-ellipsized, themed TextView from a string, or installs a view the caller
 * supplies. Both methods do nothing when the activity is null or has no support action bar.
 * Setting display options to DISPLAY_SHOW_CUSTOM alone clears every other display flag, so the
 * custom view is what the bar shows.
 */
package com.torlanix.base.views.common;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torlanix.base.R;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;

public class ActionBarHelper {
    private static final String TAG = "c";

    /**
     * @param title           The title you want to show in action bar
     */
    public static void setTitle(@NonNull String title, AppCompatActivity activity) {

        ActionBar actionBar = null;
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
        }

        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // A new TextView is built on every call; the previous custom view is replaced, not
        // updated.
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextAppearance(activity, R.style.MyTitleText);
        // The colour comes from the CMS sub-theme for the header link font colour, with a resource
        // default passed as fallback.
        textView.setTextColor(CmsColorSettings.getInstance()
                .getSubThemeColor(ThemeColors.getGlobalHeaderLinkFontColor(), R.color.default_sub_theme_color));

        // Full width lets the ellipsis cut long titles at the bar's edge. setCustomView below uses
        // wrap-content instead.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setCustomView(textView, layoutParams);

    }

    public static void setCustomView(View customView, AppCompatActivity activity) {

        ActionBar actionBar = null;
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
        }

        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setCustomView(customView, layoutParams);
    }
}
