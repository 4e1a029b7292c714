/*
 * Contract shared by every sidebar entry: display title and icon, navigation target and bundle,
 * analytics data, optional children with an expanded flag, and a badge.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import java.util.List;

public interface SideBarItem {
    String getSideBarTitle();
    int getDrawable();
    String getNavigateName();
    Bundle getBundle();
    GaTrackingData getGa();
    void setExpend(boolean isExpend);
    List<? extends SideBarItem> getNextList();
    boolean getExpend();
    String getBadge();
    void setBadge(String value);
}
