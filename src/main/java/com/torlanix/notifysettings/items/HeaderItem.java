/*
 * Section header row holding only a title, reported as HEADER (6). Its setters ignore their
 * arguments.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.NonNull;

public final class HeaderItem implements SettingItem {

    private String title;

    public HeaderItem(@NonNull String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        // Returns an empty string, not null as the title-only rows do.
        return "";
    }

    @Override
    public int getIconRes() {
        // 0 is returned in place of a drawable id, since a header carries no icon.
        return 0;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean isChecked) {}

    @Override
    public void setSummary(String summary) { /* do nothing */ }

    @Override
    public int getViewType() {
        return HEADER;
    }
}
