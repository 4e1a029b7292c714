/*
 * Describes a sidebar entry for activities that points to the activity detail screen by class
 * name. Its title comes from the caller, or from a string resource through the application context
 * when the given title is null or empty. The entry keeps its own expand flag and a child list that
 * starts empty. It builds fresh tracking data from a resource string on each request. It supplies
 * no badge, no bundle and a zero drawable.
 */
package com.torlanix.data.model.sidebar;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.sidebar.item.GaTrackingData;
import com.torlanix.sidebar.item.SideBarItem;

import java.util.ArrayList;
import java.util.List;

public class SideBarActivity implements SideBarItem {

    private String mTitle;
    /**
     * Returned by reference from getNextList, so callers that add children change this item's own
     * list.
     */
    private ArrayList<SideBarItem> mNextList = new ArrayList<>();
    private boolean isExpend;

    public SideBarActivity() {
        this.mTitle = TorlaNixApp.getContext().getString(AppResources.StringIds.main_new_act);
    }

    /**
     * Null and "" both fall back to the same resource title that the no-argument constructor uses.
     */
    public SideBarActivity(@Nullable String title) {
        if (title == null || title.isEmpty()) {
            this.mTitle = TorlaNixApp.getContext().getString(AppResources.StringIds.main_new_act);
        } else {
            this.mTitle = title;
        }
    }

    @Override
    public String getSideBarTitle() {
        return mTitle;
    }

    @Override
    public List<SideBarItem> getNextList() {
        return mNextList;
    }

    @Override
    public String getNavigateName() {
        return "com.torlanix.activity.ActivityDetailActivity";
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    @Override
    public boolean getExpend() {
        return isExpend;
    }

    @Override
    public GaTrackingData getGa() {
        // Builds a new tracking object and repeats the resource lookup on every call.
        return new GaTrackingData(TorlaNixApp.getContext().getString(AppResources.StringIds.ga_sidebar_action_activity));
    }

    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public Bundle getBundle() {
        return null;
    }

    @Override
    public void setBadge(String badge) {

    }

}
