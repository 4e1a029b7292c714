/*
 * Setting row with only an icon and a title, reported as DETAIL_TITLE (17). It has no summary and
 * is never checked, and both setters ignore their arguments.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class DetailTitleItem implements SettingItem {

    private int iconRes;
    private String title;

    public DetailTitleItem(@DrawableRes int icon, @NonNull String title) {
        this.iconRes = icon;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        // Returns null, not an empty string as HeaderItem does, so callers must handle a missing
        // summary.
        return null;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean isChecked) {}

    @Override
    public void setSummary(String summary) {}

    @Override
    public int getViewType() {
        return DETAIL_TITLE;
    }
}
