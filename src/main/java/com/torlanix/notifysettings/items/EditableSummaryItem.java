/*
 * Setting row with an icon, a title and a replaceable summary, without any checked state. It
 * behaves like EditableItem but cannot be subclassed, and it reports EDITABLE_SUMMARY (13).
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class EditableSummaryItem implements SettingItem {

    private int iconRes;
    private String title;
    private String summary;

    public EditableSummaryItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary) {
        this.iconRes = icon;
        this.title = title;
        this.summary = summary;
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
        return false;
    }

    @Override
    public void setChecked(boolean isChecked) {}

    /**
     * Replaces the stored summary so the next getSummary call returns the new text.
     */
    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int getViewType() {
        return EDITABLE_SUMMARY;
    }
}
