/*
 * Sidebar entry for one info module type, whose title, navigation target and arguments are worked
 * out on each call rather than stored. The title comes from AppConfig for Article, Album or Video
 * and is an empty string for any other type; the navigation name is the list fragment name from
 * the application's info module router, or null when the router is absent. The bundle passes that
 * same title and the type's enum name to the list screen.
 */
package com.torlanix.sidebar.item;

import android.os.Bundle;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.app.BaseApplication;
import com.torlanix.base.app.infomodule.InfoModuleRouter;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.utils.navigator.argument.InfoModuleListArgumentProvider;

import java.util.List;

public final class InfoModuleSideBarItem implements SideBarItem {

    private GaTrackingData ga;
    public InfoModuleType infoType;

    public InfoModuleSideBarItem(InfoModuleType infoType, GaTrackingData ga) {
        this.infoType = infoType;
        this.ga = ga;
    }

    @Override
    public final String getSideBarTitle() {

        String sideBarTitle = "";
        // infoType must not be null, since each branch calls equals on it.
        if (infoType.equals(InfoModuleType.Article)) {
            sideBarTitle = AppConfig.getInstance().getArticle();
        } else if (infoType.equals(InfoModuleType.Album)) {
            sideBarTitle = AppConfig.getInstance().getAlbum();
        } else if (infoType.equals(InfoModuleType.Video)) {
            sideBarTitle = AppConfig.getInstance().getVideo();
        }

        return sideBarTitle;
    }

    @Override
    public final int getDrawable() {
        return 0;
    }

    @Override
    public final String getNavigateName() {

        String name = null;
        // Requires the application object to be a BaseApplication; otherwise this cast throws
        // ClassCastException.
        InfoModuleRouter infoModuleContext = ((BaseApplication) TorlaNixApp.application).getInfoModuleContext();
        new StringBuilder("infoModuleContext:").append(infoModuleContext);
        if (infoModuleContext != null) {
            name = infoModuleContext.getListFragmentName();
        }
        return name;
    }

    @Override
    public final Bundle getBundle() {
        // Calls getSideBarTitle again, so the action bar title follows the current AppConfig
        // values at the time of the call.
        Bundle bundle = new InfoModuleListArgumentProvider.Builder()
            .setActionbarTitle(getSideBarTitle())
            .setType(infoType.name())
            .bundle;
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
        return null;
    }

    @Override
    public final void setBadge(String value) {
    }
}
