/*
 * Setting row with an icon and a title only, reported as ICON (19). The summary is null, isChecked
 * is always false, and both setters do nothing, so the row never changes after construction.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class IconItem implements SettingItem {

    private int iconRes;
    private String title;

    public IconItem(@DrawableRes int icon, @NonNull String title) {
        this.iconRes = icon;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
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
        return ICON;
    }
}
