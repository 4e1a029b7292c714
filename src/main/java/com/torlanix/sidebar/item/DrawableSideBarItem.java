/*
 * A plain leaf entry whose title, navigation name, bundle and analytics data are fixed by the
 * constructor, with a badge that can be set and read back. It has no children, getExpend is always
 * false and setExpend does nothing.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import java.util.List;

public final class DrawableSideBarItem implements SideBarItem {
    private int drawable;
    private String title;
    private String navigateName;
    /**
     * Starts null and changes only through setBadge; no constructor sets it.
     */
    private String badge;
    /**
     * Stored as given, possibly null; getBundle hands back this same object, so changes a caller
     * makes to it show up on later calls.
     */
    private Bundle bundle;
    private GaTrackingData ga;

    public DrawableSideBarItem(String title, int drawable, String navigateName, Bundle bundle, GaTrackingData ga) {
        this.title = title;
        this.drawable = 0;
        this.navigateName = navigateName;
        this.bundle = bundle;
        this.ga = ga;
    }

    /**
     * Leaves drawable at its int default of 0.
     */
    public DrawableSideBarItem(String title, String navigateName, Bundle bundle, GaTrackingData ga) {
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
        return drawable;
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
