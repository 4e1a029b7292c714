/*
 * Holds only a title and behaves like TextSideBarItem: navigation name, bundle, analytics data,
 * badge and next list are all null, the icon is 0, expansion is always false, and both setters do
 * nothing.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import java.util.List;

public final class TitleOnlySideBarItem implements SideBarItem {
    private String title;

    /**
     * The title is kept as given; a null title makes getSideBarTitle return null.
     */
    public TitleOnlySideBarItem(String title) {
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
