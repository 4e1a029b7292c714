/*
 * A fixed leaf entry in the sidebar: its title comes from a string resource, it navigates by the
 * constant name "sidebaraddLine", and it carries no bundle, badge, icon or children, so the expand
 * and badge setters have no effect.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

import java.util.List;

public final class AddLineSideBarItem implements SideBarItem {
    /**
     * The analytics data given to the constructor is returned unchanged by getGa; a null passed in
     * comes back as null.
     */
    private GaTrackingData ga;

    public AddLineSideBarItem(GaTrackingData ga) {
        this.ga = ga;
    }

    @Override
    public final String getSideBarTitle() {
        return TorlaNixApp.application.getString(AppResources.StringIds.sidebar_item_addline);
    }

    @Override
    public final String getBadge() {
        return null;
    }

    @Override
    public final String getNavigateName() {
        return "sidebaraddLine";
    }

    @Override
    public final Bundle getBundle() {
        return null;
    }

    @Override
    public final int getDrawable() {
        return 0;
    }

    @Override
    public final List<SideBarItem> getNextList() {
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
    public final void setBadge(String value) {
    }
}
