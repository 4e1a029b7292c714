/*
 * Placeholder row with no content: title and summary are null, the icon is 0, and it is never
 * checked. It reports EMPTY (10).
 */
package com.torlanix.notifysettings.items;

public final class EmptyItem implements SettingItem {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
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
        return EMPTY;
    }
}
