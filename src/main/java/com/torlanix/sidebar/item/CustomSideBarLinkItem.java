/*
 * Makes a childless link entry out of an existing custom sidebar entry, reading the title and link
 * URL straight from its CMS level. Unlike CustomSideBarItem, it takes the link URL even when the
 * level has children, so a parent node can be offered as a link of its own.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;

import java.util.List;

public final class CustomSideBarLinkItem implements SideBarItem {
    private String title;
    private String linkUrl;
    private GaTrackingData ga;
    private CustomSideBarFirstLevel level;

    private Bundle bundle;

    public CustomSideBarLinkItem(SideBarItem item) {
        // The argument must be a CustomSideBarItem; any other SideBarItem makes this cast throw
        // ClassCastException.
        this.level = ((CustomSideBarItem)item).level;
        this.title = this.level.getText();
        this.linkUrl = this.level.getLinkUrl();
        // Reuses the source entry's analytics data, which pairs an empty category with the title.
        this.ga = item.getGa();

        bundle = new Bundle();
        bundle.putString("com.torlanix.cms.customlinkurl", this.linkUrl);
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
        return "CustomSidebar";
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
        // no-op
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
    public final List<? extends SideBarItem> getNextList() {
        return null;
    }
}
