/*
 * Setting row with an icon, a title and a summary that setSummary can replace. It has no checked
 * state: isChecked always returns false and setChecked does nothing. The class is left non-final
 * because SubEditableItem extends it and changes only the view type (EDITABLE, 14).
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class EditableItem implements SettingItem {

    private int iconRes;
    private String title;
    private String summary;

    public EditableItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary) {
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

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int getViewType() {
        return EDITABLE;
    }
}
