/*
 * A leaf entry whose title is a fixed string resource and whose navigation name is the fully
 * qualified class name of RefereeListFragment, so renaming or moving that class changes the value
 * returned. It has no bundle, badge, icon or children; only the analytics data comes from the
 * constructor.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.referee.list.RefereeListFragment;

import java.util.List;

public final class RefereeSideBarItem implements SideBarItem {
    private GaTrackingData ga;

    public RefereeSideBarItem(GaTrackingData ga) {
        this.ga = ga;
    }

    @Override
    public final String getSideBarTitle() {
        return TorlaNixApp.application.getString(AppResources.StringIds.sidebar_referee);
    }

    @Override
    public final String getNavigateName() {
        // With the import above this yields "com.torlanix.referee.list.RefereeListFragment".
        return RefereeListFragment.class.getName();
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    @Override
    public final GaTrackingData getGa() {
        return ga;
    }

    @Override
    public final void setExpend(boolean isExpend) {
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

    @Override
    public final int getDrawable() {
        return 0;
    }

    @Override
    public final List<? extends SideBarItem> getNextList() {
        return null;
    }
}
