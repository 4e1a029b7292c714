/*
 * A fixed leaf entry: title, navigation name, bundle and analytics data are passed in once and
 * returned as stored, while the badge is the only value that can change afterwards. getNextList
 * returns null and getExpend false, so it never expands.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import java.util.List;

public final class NavigableSideBarItem implements SideBarItem {
    private String title;
    private String navigateName;
    /**
     * Null until setBadge is called; setting null clears it again.
     */
    private String badge;
    private Bundle bundle;
    private GaTrackingData ga;

    /**
     * Arguments are not checked, so a null navigation name or bundle is passed straight through to
     * callers.
     */
    public NavigableSideBarItem(String title, String navigateName, final Bundle bundle, GaTrackingData ga) {
        this.title = title;
        this.navigateName = navigateName;
        this.bundle = bundle;
        this.ga = ga;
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
        return navigateName;
    }

    @Override
    public final Bundle getBundle() {
        return bundle;
    }

    @Override
    public final GaTrackingData getGa() {
        return ga;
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
        return badge;
    }

    @Override
    public final void setBadge(String value) {
        this.badge = value;
    }
}
