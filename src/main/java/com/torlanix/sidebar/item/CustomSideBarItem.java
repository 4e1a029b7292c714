/*
 * Turns a CMS custom sidebar level into a tree of sidebar entries, recursing through each level's
 * child list in buildChildren. Only a level without children gets a link URL; for a parent the
 * bundle still holds the link key, with a null value. Title, URL and bundle are fixed at
 * construction, and the expanded flag is the only state the interface setters change.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;

import java.util.ArrayList;
import java.util.List;

public final class CustomSideBarItem implements SideBarItem{
    private List<CustomSideBarItem> children;
    private String title;
    private String linkUrl;
    private boolean expanded;
    /**
     * Read directly by CustomSideBarLinkItem to take the title and link URL from the same level.
     */
    CustomSideBarFirstLevel level;
    private final Bundle bundle;

    public CustomSideBarItem(CustomSideBarFirstLevel level) {
        // Children must be built first because the emptiness check below reads the children list;
        // a null or empty child list leaves it empty rather than null.
        this.buildChildren(level);
        this.level = level;
        this.title = level.getText();
        if (children.isEmpty()) {
            this.linkUrl = level.getLinkUrl();
        }
        bundle = new Bundle();
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl);

    }

    private void buildChildren(CustomSideBarFirstLevel level) {
        children = new ArrayList<>();
        ArrayList<CustomSideBarFirstLevel> childList = level.getChildList();
        if (childList != null && !childList.isEmpty()) {
            for (CustomSideBarFirstLevel item : childList) {
                children.add(new CustomSideBarItem(item));
            }
        }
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
    public final List<? extends SideBarItem> getNextList() {
        return children;
    }

    @Override
    public final Bundle getBundle() {
        return bundle;
    }

    @Override
    public final GaTrackingData getGa() {
        // The analytics category is an empty string and the label is the title.
        return new GaTrackingData("", title);
    }

    @Override
    public final void setExpend(boolean isExpend) {
        this.expanded = isExpend;
    }

    @Override
    public final boolean getExpend() {
        return expanded;
    }

    @Override
    public final String getBadge() {
        return null;
    }

    @Override
    public final void setBadge(String value) {

    }
}
