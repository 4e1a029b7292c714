/*
 * Setting row with an icon and a title only, reported as TITLE (18). The summary is null, the row
 * is never checked, and both setters ignore their arguments.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class TitleItem implements SettingItem {

    private int iconRes;
    private String title;

    public TitleItem(@DrawableRes int icon, @NonNull String title) {
        this.iconRes = icon;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        // Returns null, so a view showing this row must handle a missing summary.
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
    public void setSummary(String string) {}

    @Override
    public int getViewType() {
        return TITLE;
    }
}
