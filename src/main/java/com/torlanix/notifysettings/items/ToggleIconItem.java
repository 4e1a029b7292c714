/*
 * Toggle row with an icon, a title, a summary that cannot change and a checked state that can. It
 * reports TOGGLE_ICON (5) as its view type.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class ToggleIconItem implements SettingItem {

    private int iconRes;
    private String title;
    private String summary;
    private boolean checked;

    public ToggleIconItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary,
                          boolean isChecked) {
        this.iconRes = icon;
        this.title = title;
        this.summary = summary;
        this.checked = isChecked;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        checked = isChecked;
    }

    /**
     * The summary stays as passed to the constructor; this override drops the new value.
     */
    @Override
    public void setSummary(String summary) {
    }

    @Override
    public int getViewType() {
        return TOGGLE_ICON;
    }
}
