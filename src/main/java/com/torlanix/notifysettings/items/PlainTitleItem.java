/*
 * Setting row with an icon and a title that never change, reported as PLAIN_TITLE (16). getSummary
 * returns null and isChecked returns false, and both setters ignore their arguments.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class PlainTitleItem implements SettingItem {

    private int iconRes;
    private String title;

    public PlainTitleItem(@DrawableRes int icon, @NonNull String title) {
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
        return PLAIN_TITLE;
    }
}
