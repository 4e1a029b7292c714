/*
 * Common contract for rows in the settings list: title, summary, icon, checked state and a view
 * type. Each implementation returns one of the constants below from getViewType to select its row
 * kind.
 */
package com.torlanix.notifysettings.items;

public interface SettingItem {

    /**
     * The constants are distinct values 1 through 20, with 11 unused; their order in source does
     * not follow their values.
     */
    int TITLE = 18;
    int SUMMARY = 12;
    int TOGGLE = 2;
    int CHECKABLE_SUMMARY = 3;
    int CHECKABLE_STATUS = 4;
    int TOGGLE_ICON = 5;
    int HEADER = 6;
    int TOGGLE_NOTE = 7;
    int TOGGLE_DETAIL = 8;
    int TOGGLE_HINT = 9;
    int EMPTY = 10;
    int EDITABLE_SUMMARY = 13;
    int EDITABLE = 14;
    int SUBEDITABLE = 15;
    int PLAIN_TITLE = 16;
    int DETAIL_TITLE = 17;
    int ICON = 19;
    int TOGGLE_SUMMARY = 1;
    int EITABLE_TOGGLE = 20;

    String getTitle();

    String getSummary();

    int getIconRes();

    boolean isChecked();

    void setChecked(boolean isChecked);

    /**
     * Several implementations ignore this call, so a caller cannot rely on the summary changing.
     */
    void setSummary(String string);

    int getViewType();
}
