/*
 * Read-only setting item whose title is the message passed to its constructor. It has no icon, an
 * empty summary and view type 0, is never checked, and ignores summary and checked updates.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.NonNull;

public final class EmptyConfig implements SettingItem {
    private String value;

    public EmptyConfig(@NonNull String message) {
        this.value = message;
    }

    @Override
    public String getTitle() {
        return this.value;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public void setSummary(String summary) {

    }

    @Override
    public void setChecked(boolean checked) {

    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
