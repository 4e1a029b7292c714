/*
 * A text-only entry carrying just a title; every other getter returns null, 0 or false and both
 * setters do nothing, so it has no navigation target, analytics data, badge or children.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import java.util.List;

public final class TextSideBarItem implements SideBarItem{
    private String title;

    public TextSideBarItem(String title) {
        this.title = title;
    }

    @Override
    public final String getSideBarTitle() {
        return title;
    }

    @Override
    public final int getDrawable() {
        return 0;
    }

    @Override
    public final String getNavigateName() {
        return null;
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    @Override
    public final GaTrackingData getGa() {
        // Returns null rather than an empty GaTrackingData, so code reading the analytics data
        // needs a null check.
        return null;
    }

    @Override
    public final void setExpend(boolean isExpend) {
    }

    @Override
    public final List<SideBarItem> getNextList() {
        return null;
    }

    @Override
    public final boolean getExpend() {
        return false;
    }

    @Override
    public final String getBadge() {
        return null;
    }

    @Override
    public final void setBadge(String value) {
    }
}
