/*
 * Read-only setting item that shows only the name passed to its constructor as its title. It has
 * no icon, an empty summary and view type 11, is never checked, and ignores summary and checked
 * updates.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.NonNull;

public final class DefaultConfig implements SettingItem {
    private String value;

    public DefaultConfig(@NonNull String name) {
        this.value = name;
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
        return 11;
    }
}
