/*
 * Setting row with an icon, a title and a summary that setSummary can replace, reported as SUMMARY
 * (12). It carries no checked state, so isChecked is always false and setChecked is ignored.
 */
package com.torlanix.notifysettings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class SummaryItem implements SettingItem {

    private int iconRes;
    private String title;
    private String summary;

    public SummaryItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary) {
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
     * Only the summary changes after construction; the icon and title stay as given to the
     * constructor.
     */
    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int getViewType() {
        return SUMMARY;
    }
}
