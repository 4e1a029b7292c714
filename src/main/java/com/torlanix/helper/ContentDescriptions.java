/*
 * Sets accessibility content descriptions on views, mostly a string resource from the shared app
 * context followed by an index. A static flag shared by all callers shifts the index used for
 * category sale pages.
 */
package com.torlanix.helper;

import android.view.View;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

public final class ContentDescriptions {
    public static void setMainTabDescriptions(SlidingTabLayout slidingTabLayout, int count) {
        for (int i = 0; i < count; i++) {
            // Tab i gets the resource text with i appended, so tab 2 gets the text followed by
            // "2"; a count of 0 sets nothing.
            String desc = TorlaNixApp.appContext.getString(AppResources.StringIds.content_desc_main_tab) + i;
            slidingTabLayout.tabDescriptions.put(i, desc);
        }
    }

    public static void setSidebarCategoryDescription(final View view, final int index) {
        String desc = TorlaNixApp.appContext.getString(AppResources.StringIds.content_desc_sidebar_category) + index;
        view.setContentDescription(desc);
    }

    public static void setViewDescription(final View view, final String desc) {
        view.setContentDescription(desc);
    }

    /**
     * Shared by every caller in the process; enableCategoryOffset sets it.
     */
    private static boolean categoryOffset;

    public static void setCategorySaleDescription(final View view, final int index) {
        int value;
        // With the offset on, the index is lowered by one, so index 3 gives a description ending
        // in "2" and index 0 one ending in "-1".
        if (categoryOffset) {
            value = index - 1;
        } else {
            value = index;
        }
        final String desc = TorlaNixApp.appContext.getString(
            AppResources.StringIds.content_desc_category_salepage
        ) + value;
        view.setContentDescription(desc);
    }

    public static void setSaleTitleDescription(final View view) {
        view.setContentDescription("title_category_salepage");
    }

    public static void setFanpageDescription(final View view) {
        view.setContentDescription("sidebar_fanpage");
    }

    public static void enableCategoryOffset(boolean enable) {
        categoryOffset = true;
    }
}
