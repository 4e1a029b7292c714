/*
 * Setting row holding an icon, a title and a summary fixed at construction, plus a checked state
 * that can change afterwards. The list sees it as the CHECKABLE_STATUS view type (4).
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class CheckableStatusItem implements SettingItem {

    private int iconRes;
    private String title;
    private String summary;
    private boolean checked;

    public CheckableStatusItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary,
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
     * The argument is ignored; the summary passed to the constructor stays for the item's
     * lifetime.
     */
    @Override
    public void setSummary(String summary) {}

    /**
     * The adapter can use this constant to pick the layout for the row.
     */
    @Override
    public int getViewType() {
        return CHECKABLE_STATUS;
    }
}
